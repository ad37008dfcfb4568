/*
 * Keeps DoctorCount rows in one shared AppDatabase through its config DAO. Lookups return the
 * DAO's LiveData. Saves and deletions run in subscriptions on AppSchedulers.background(), so
 * callers return before the write happens.
 */
package app.repository;

import app.db.model.DoctorCount;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import reactive.DatabaseObservable;

public class ConfigRepository {

    private final AppDatabase database;
    private static ConfigRepository instance;

    private ConfigRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the database given on the first call is kept. Each later call returns that first
     * instance.
     */
    public static ConfigRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    instance = new ConfigRepository(database);
                }
            }
        }
        return instance;
    }

    /**
     * The doctorId argument is the key given to getById.
     */
    public LiveData<DoctorCount> findConfig(Long doctorId) {
        return database.configDao().getById(doctorId);
    }

    public LiveData<List<DoctorCount>> findAllConfigs() {
        return database.configDao().getAll();
    }

    @SuppressLint("CheckResult")
    public void saveConfig(DoctorCount config) {
        // The DoctorCount is inserted exactly as passed; no DTO mapping happens in this
        // repository.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertConfig(config, d));
    }

    @SuppressLint("CheckResult")
    public void removeConfig(Long id) {
        // The delete needs only the id. Nothing checks that a row with that id exists before
        // deleteById runs.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> deleteConfig(id, d));
    }

    private static void insertConfig(DoctorCount config, AppDatabase d) {
        d.configDao().insert(config);
    }

    private static void deleteConfig(Long id, AppDatabase d) {
        d.configDao().deleteById(id);
    }
}
