/*
 * Maps ProductPriceListDTO lists into ProductPrice rows, stores them through productPriceDao, and
 * offers two LiveData reads by parent id. Saving is queued via DatabaseObservable on
 * AppSchedulers.background(), and both the mapping and the insert run there. The shared instance
 * keeps the database from the first getInstance call.
 */
package app.repository;

import app.db.model.ProductPrice;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProductPriceMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductPriceListDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class ProductPriceListRepository {
    private static ProductPriceListRepository INSTANCE;
    private final AppDatabase database;

    private ProductPriceListRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Once an instance exists, the argument is ignored.
     */
    public static ProductPriceListRepository getInstance(final AppDatabase database) {
        if (INSTANCE == null) {
            synchronized (ProductPriceListRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ProductPriceListRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The whole list is converted before a single insertAll call.
     */
    private static void insertPriceLists(List<ProductPriceListDTO> lists, AppDatabase database) {
        List<ProductPrice> models = ProductPriceMapper.toPriceEntityList(lists);
        database.productPriceDao().insertAll(models);
    }

    @SuppressLint("CheckResult")
    public void savePriceLists(List<ProductPriceListDTO> priceLists) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertPriceLists(priceLists, appDatabase));
    }

    /**
     * productId is used as the parent id in getByParentId.
     */
    public LiveData<List<ProductPrice>> getPriceLists(Long productId) {
        return database.productPriceDao().getByParentId(productId);
    }

    /**
     * This is also a parent-id lookup, but through the ordered query, here with a site id as the
     * key.
     */
    public LiveData<List<ProductPrice>> getPriceListsForSite(Long siteId) {
        return database.productPriceDao().getByParentIdOrdered(siteId);
    }

}
