/*
 * Maps ValneTroDTO lists with ValneTroMapper and queues their insert on AppSchedulers.background()
 * through DatabaseObservable, so saving returns before the write; the read returns the DAO's
 * getAll LiveData unchanged.
 */
package app.repository;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.db.model.ChemistContact;
import app.mapper.ValneTroMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ValneTroDTO;

import java.util.List;

import reactive.DatabaseObservable;

/**
 * Writes and reads ChemistContact rows through valneTroDao. One instance is shared, fixed to
 * the database passed on the first getInstance call.
 */
public class ValneTroRepository {
    private static ValneTroRepository INSTANCE;
    private final AppDatabase database;

    private ValneTroRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * The second null check inside the class lock makes a thread that waited on the lock return
     * the instance already built.
     */
    public static ValneTroRepository getInstance(final AppDatabase database) {
        if (INSTANCE == null) {
            synchronized (ValneTroRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ValneTroRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The whole list is converted first and then stored with one insertAll call.
     */
    private static void insertChemistTypes(List<ValneTroDTO> chemistTypes, AppDatabase database) {
        List<ChemistContact> models = ValneTroMapper.toModels(chemistTypes);
        database.valneTroDao().insertAll(models);
    }

    /**
     * Returns at once; the discarded subscription is why the CheckResult lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    public void saveChemistTypes(final List<ValneTroDTO> chemistTypes) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertChemistTypes(chemistTypes, appDatabase));
    }

    /**
     * Returns the DAO's LiveData directly, so observers see rows from later saves as the DAO emits
     * them.
     */
    public LiveData<List<ChemistContact>> getChemistTypes() {
        return database.valneTroDao().getAll();
    }

}
