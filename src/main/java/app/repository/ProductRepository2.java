/*
 * Stores product DTOs as Product2 rows through the product DAO on an RxJava IO thread and offers
 * many read-only LiveData views of them. The views differ in which DAO query they call: by id, by
 * code, by category, fixed lists, or sets of ids taken from ProductBrand lists via
 * ProductBrandMapper.extractIds. Only saveAll changes state, and it returns before its insert
 * runs.
 */
package app.repository;

import app.db.model.Product2;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.db.model.ProductBrand;

import app.mapper.ProductBrandMapper;
import app.mapper.ProductMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductDTO;

import java.util.List;

import io.reactivex.Observable;

public class ProductRepository2 {
    private static ProductRepository2 instance;
    private final AppDatabase database;

    private ProductRepository2(AppDatabase database) {
        this.database = database;
    }

    public static ProductRepository2 getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProductRepository2.class) {
                if (instance == null) {
                    instance = new ProductRepository2(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<ProductDTO> products) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(products, db));
    }

    private static void writeAll(final List<ProductDTO> products, final AppDatabase db) {
        db.productDao().insertAll(ProductMapper.toEntityList(products));
    }

    public LiveData<Product2> getProductById(Long productId) {
        return database.productDao().getById(productId);
    }

    public LiveData<List<Product2>> getAll() {
        return database.productDao().getAll();
    }

    /**
     * Each list getter here maps to one fixed DAO query: getProductList to getActive, Sorted to
     * getCompleted, Filtered to getPending, Ordered to getArchived, and Active to getRecent.
     */
    public LiveData<List<Product2>> getProductList() {
        return database.productDao().getActive();
    }

    public LiveData<List<Product2>> getProductListSorted() {
        return database.productDao().getCompleted();
    }

    public LiveData<List<Product2>> getProductListFiltered() {
        return database.productDao().getPending();
    }

    public LiveData<List<Product2>> getProductListOrdered() {
        return database.productDao().getArchived();
    }

    public LiveData<List<Product2>> getProductListActive() {
        return database.productDao().getRecent();
    }

    public LiveData<List<Product2>> getProductsByDoctors(final List<ProductBrand> doctorBrandList) {
        // Product ids are pulled out of the brand list by ProductBrandMapper.extractIds and passed
        // to getByIds. The three methods below repeat this with other DAO queries.
        return database.productDao().getByIds(ProductBrandMapper.extractIds(doctorBrandList));
    }

    public LiveData<List<Product2>> getProductsByDoctorsAlt(final List<ProductBrand> doctorBrandList) {
        return database.productDao().getJournalByIds(ProductBrandMapper.extractIds(doctorBrandList));
    }

    public LiveData<List<Product2>> getProductsByDoctorsSecond(final List<ProductBrand> doctorBrandList) {
        return database.productDao().getPpmByIds(ProductBrandMapper.extractIds(doctorBrandList));
    }

    public LiveData<List<Product2>> getProductsByDoctorsThird(final List<ProductBrand> doctorBrandList) {
        return database.productDao().getSampleByIds(ProductBrandMapper.extractIds(doctorBrandList));
    }

    public LiveData<Product2> getProductByCode(final String code) {
        // Looks a product up by its code string through getByCode.
        return database.productDao().getByCode(code);
    }

    public LiveData<List<Product2>> getProductsByCategory(final Long categoryId) {
        // categoryId is passed to the DAO's getByDegreeId query.
        return database.productDao().getByDegreeId(categoryId);
    }

    public LiveData<List<Product2>> getProductsByIds(final List<Long> productIds) {
        // Passes the id list straight to getByDegreeIds, unlike the brand-based methods above,
        // which extract ids first.
        return database.productDao().getByDegreeIds(productIds);
    }
}
