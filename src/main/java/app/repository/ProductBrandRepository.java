/*
 * Maps ProductBrandDTO lists into product line rows with BrandProductLineMapper and inserts them
 * through productLineDao, queued on AppSchedulers.background() through DatabaseObservable. It has
 * no read methods, and ProductRepository calls saveBrands with each brand list it saves. The first
 * database passed to getInstance is kept.
 */
package app.repository;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import app.mapper.BrandProductLineMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductBrandDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class ProductBrandRepository {
    private static ProductBrandRepository INSTANCE;

    private final AppDatabase database;

    private ProductBrandRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Later arguments are ignored, including the database ProductRepository passes in.
     */
    public static ProductBrandRepository getInstance(final AppDatabase database) {
        if(INSTANCE == null){
            synchronized (ProductBrandRepository.class){
                if(INSTANCE == null){
                    INSTANCE = new ProductBrandRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    private static void insertBrands(List<ProductBrandDTO> brands, AppDatabase database) {
        database.productLineDao().insertAll(BrandProductLineMapper.toProductLineEntityList(brands));
    }

    /**
     * Returns before the insert runs; the discarded subscription is why the CheckResult lint
     * warning is suppressed.
     */
    @SuppressLint("CheckResult")
    public void saveBrands(List<ProductBrandDTO> brands) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertBrands(brands, appDatabase));
    }

}
