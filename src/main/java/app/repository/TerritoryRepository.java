package app.repository;

import app.db.model.Reference;

import ac.a_2;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import lb.d_2;

/**
 * Repository for territories. Its rows are stored and read as Reference.
 */
public class TerritoryRepository {

    private final AppDatabase database;
    private static TerritoryRepository instance;

    private TerritoryRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the database passed on the first call is kept; later arguments are ignored.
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
     * Inserts a ready model without mapping it. The chain's result is not kept.
     */
    @SuppressLint("CheckResult")
    public void saveTerritory(Reference territory) {
        d_2.d(database)
                .k(a_2.a())
                .g(db -> writeTerritory(territory, db));
    }

    private static void writeTerritory(Reference territory, AppDatabase db) {
        db.territoryDao().insert(territory);
    }

    public LiveData<List<Reference>> getTerritories() {
        return database.territoryDao().getAll();
    }

    /**
     * Deletes by id inside the chain, and the result is not kept.
     */
    @SuppressLint("CheckResult")
    public void removeTerritory(Long territoryId) {
        d_2.d(database)
                .k(a_2.a())
                .g(db -> deleteTerritory(territoryId, db));
    }

    private static void deleteTerritory(Long territoryId, AppDatabase db) {
        db.territoryDao().deleteById(territoryId);
    }
}
