/*
 * Stores, lists and deletes territory rows (Reference entities) through territoryDao.
 * saveTerritory inserts one entity, and removeTerritory deletes by id. Each is scheduled on an
 * RxJava IO thread, while getTerritories returns every row as LiveData. getInstance lazily creates
 * one shared instance that keeps the first database passed.
 */
package app.repository;

import app.db.model.Reference;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import io.reactivex.Observable;

public class TerritoryRepository {

    private final AppDatabase database;
    private static TerritoryRepository instance;

    private TerritoryRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls return the existing instance and ignore their argument.
     */
    public static TerritoryRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ReminderRepository.class) {
                if (instance == null) instance = new TerritoryRepository(database);
            }
        }
        return instance;
    }

    /**
     * The entity is inserted as given on an IO thread. A remove called right after this is a
     * separate IO task and is not ordered against it.
     */
    @SuppressLint("CheckResult")
    public void saveTerritory(Reference territory) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> writeTerritory(territory, db));
    }

    private static void writeTerritory(Reference territory, AppDatabase db) {
        db.territoryDao().insert(territory);
    }

    public LiveData<List<Reference>> getTerritories() {
        return database.territoryDao().getAll();
    }

    /**
     * deleteById runs on an IO thread, so the row can still be present when this returns.
     */
    @SuppressLint("CheckResult")
    public void removeTerritory(Long territoryId) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> deleteTerritory(territoryId, db));
    }

    private static void deleteTerritory(Long territoryId, AppDatabase db) {
        db.territoryDao().deleteById(territoryId);
    }
}
