/*
 * Reads and writes Route rows and Product2 views through competitorProductDao. Single writes take
 * a Route directly, and bulk writes map CompetitorProductDTO lists with CompetitorProductMapper.
 * Each write is queued through DatabaseObservable on AppSchedulers.background(), so the public
 * method returns before the write runs. Reads hand back the DAO's LiveData unchanged. The database
 * given to the first getInstance call is the one kept.
 */
package app.repository;

import app.db.model.Product2;
import app.db.model.Route;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.CompetitorProductMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CompetitorProductDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class CompetitorProductRepository {
    private static CompetitorProductRepository INSTANCE;

    private final AppDatabase database;

    private CompetitorProductRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is stored, and the argument of each later call is ignored.
     */
    public static CompetitorProductRepository getInstance(final AppDatabase database) {
        if(INSTANCE == null){
            synchronized (CompetitorProductRepository.class){
                if(INSTANCE == null){
                    INSTANCE = new CompetitorProductRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    private static void insertProduct(Route product, AppDatabase database) {
        database.competitorProductDao().insert(product);
    }

    /**
     * The lambda in the public one-argument updateProduct resolves to this two-argument static
     * overload, not to itself, because the argument lists differ.
     */
    private static void updateProduct(Route product, AppDatabase database) {
        database.competitorProductDao().replace(product);
    }

    private static void insertProducts(List<CompetitorProductDTO> products, AppDatabase database) {
        database.competitorProductDao().insertAll(CompetitorProductMapper.toEntityList(products));
    }

    /**
     * Queues the DAO's insert for p, whereas updateProduct below sends the same kind of Route to
     * replace instead.
     */
    @SuppressLint("CheckResult")
    public void saveProduct(final Route p) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertProduct(p, appDatabase));
    }

    public LiveData<List<Route>> getProducts(){
        return database.competitorProductDao().getAll();
    }

    public LiveData<List<Product2>> getProductViews(){
        return database.competitorProductDao().getAllMedicines();
    }

    /**
     * ids is passed straight to getMedicinesByIds, so what an empty list yields is decided by that
     * query.
     */
    public LiveData<List<Product2>> getProductViewsByIds(List<Long> ids){
        return database.competitorProductDao().getMedicinesByIds(ids);
    }

    @SuppressLint("CheckResult")
    public void updateProduct(final Route p) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> updateProduct(p, appDatabase));
    }

    /**
     * The whole DTO list is mapped and then inserted with one insertAll call on the background
     * scheduler.
     */
    @SuppressLint("CheckResult")
    public void saveProducts(List<CompetitorProductDTO> products) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertProducts(products, appDatabase));
    }

}
