/*
 * Keeps DashboardCountValue items keyed by a string code in dashboardCountValueDao. Items can be
 * saved, removed by key, and read as LiveData singly, by key or all at once. Writes are queued via
 * DatabaseObservable on AppSchedulers.background(), so they return before the database changes.
 * One instance is shared and holds the database from the first getInstance call.
 */
package app.repository;

import app.db.model.DashboardCountValue;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import reactive.DatabaseObservable;

public class LookupRepository {
    private static LookupRepository INSTANCE;
    private AppDatabase database;

    private LookupRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * A database passed after the first call is ignored.
     */
    public static LookupRepository getInstance(AppDatabase database) {
        if (INSTANCE == null) {
            synchronized (LookupRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LookupRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    private static void removeByKey(String key, AppDatabase database) {
        database.dashboardCountValueDao().deleteByCode(key);
    }

    /**
     * The item's own getKey() value is the code passed to replaceByCode, so the key inside item
     * decides which stored entry is replaced.
     */
    private static void upsertItem(DashboardCountValue item, AppDatabase database) {
        database.dashboardCountValueDao().replaceByCode(item.getKey(), item);
    }

    /**
     * Returns before the delete runs, and deleteByCode receives the key as given.
     */
    @SuppressLint("CheckResult")
    public void removeItem(String key) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> removeByKey(key, appDatabase));
    }

    /**
     * getAllByCode returns a list for one key, while getItem returns a single value for it; both
     * come straight from the DAO.
     */
    public LiveData<List<DashboardCountValue>> getItemsByKey(String key) {
        return database.dashboardCountValueDao().getAllByCode(key);
    }

    public LiveData<List<DashboardCountValue>> getAllItems() {
        return database.dashboardCountValueDao().getAll();
    }

    public LiveData<DashboardCountValue> getItem(String key) {
        return database.dashboardCountValueDao().getByCode(key);
    }

    @SuppressLint("CheckResult")
    public void saveItem(DashboardCountValue item) {
        // A null item is dropped silently: nothing is queued and no error is raised.
        if (item != null) {
            DatabaseObservable.just(database)
                    .subscribeOn(AppSchedulers.background())
                    .subscribe(appDatabase -> upsertItem(item, appDatabase));
        }
    }


}
