/*
 * Saves product price lists in two places. Entities made by ProductPriceListMapper go into the
 * price-list DAO on an RxJava IO thread, and the same DTO list is handed to
 * ProductPriceListRepository.savePriceLists on the caller's thread. It offers no reads.
 */
package app.repository;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import app.mapper.ProductPriceListMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductPriceListDTO;

import java.util.List;

import io.reactivex.Observable;

public class ProductPriceListRepository2 {
    private static ProductPriceListRepository2 instance;
    private final AppDatabase database;

    private ProductPriceListRepository2(AppDatabase database) {
        this.database = database;
    }

    public static ProductPriceListRepository2 getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProductPriceListRepository2.class) {
                if (instance == null) {
                    instance = new ProductPriceListRepository2(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<ProductPriceListDTO> productPriceList) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(productPriceList, db));
        // Called right after the background write is scheduled, so it can run before that insert
        // completes.
        ProductPriceListRepository.getInstance(database).savePriceLists(productPriceList);
    }

    private static void writeAll(
        final List<ProductPriceListDTO> productPriceListDTOList,
        final AppDatabase db
    ) {
        db.productPriceListDao().insertAll(ProductPriceListMapper.toEntityList(productPriceListDTOList));
    }
}
