/*
 * Saves ProductBrandDTO lists as ProductBrand rows through productBrandDao, and also hands each
 * list to ProductBrandRepository, which stores it again as product line rows. Reads return all
 * brands, or only those that the DAO's getCommercial query selects. Writes are queued through
 * DatabaseObservable on AppSchedulers.background(). The database passed to the first getInstance
 * call is kept.
 */
package app.repository;

import app.db.model.ProductBrand;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProductBrandMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductBrandDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class ProductRepository {
    private static ProductRepository INSTANCE;
    private final AppDatabase database;

    private ProductRepository(final AppDatabase database) {
        this.database = database;
    }

    public static ProductRepository getInstance(final AppDatabase database) {
        if (INSTANCE == null) {
            synchronized (ProductRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ProductRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    private static void insertProductBrands(List<ProductBrandDTO> productBrands, AppDatabase database) {
        List<ProductBrand> models = ProductBrandMapper.toEntityList(productBrands);
        database.productBrandDao().insertAll(models);
    }

    @SuppressLint("CheckResult")
    public void saveProductBrands(final List<ProductBrandDTO> productBrands) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertProductBrands(productBrands, appDatabase));
        // This second write is queued without waiting for the first, so the code sets no order
        // between the two inserts. If a ProductBrandRepository instance already exists, it keeps
        // the database it was first given.
        ProductBrandRepository brandRepository = ProductBrandRepository.getInstance(database);
        brandRepository.saveBrands(productBrands);
    }

    public LiveData<List<ProductBrand>> getProductBrands(){
        return database.productBrandDao().getAll();
    }

    /**
     * Backed by getCommercial, so which rows count as having stock is decided by that query.
     */
    public LiveData<List<ProductBrand>> getProductBrandsWithStock(){
        return database.productBrandDao().getCommercial();
    }


}
