/*
 * Holds one shared repository that converts chamber-type DTOs to entities, stores them through the
 * chamber-type DAO off the calling thread, and exposes the stored list as LiveData. saveAll
 * returns before the insert runs, so readers learn of new rows only through the LiveData.
 */
package app.repository;

import app.db.model.ChamberType;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ChamberTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChamberTypeDTO;

import java.util.List;

import io.reactivex.Observable;

public class ChamberTypeRepository {
    private static ChamberTypeRepository instance;
    private final AppDatabase database;

    private ChamberTypeRepository(AppDatabase database) {
        this.database = database;
    }

    public static ChamberTypeRepository getInstance(AppDatabase database) {
        // Only the first call builds the instance, and later calls return it and ignore their
        // database argument.
        if (instance == null) {
            synchronized (ChamberTypeRepository.class) {
                if (instance == null) {
                    instance = new ChamberTypeRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<ChamberTypeDTO> chamberTypes) {
        // Observable.just carries the database onto an IO-scheduler thread. The returned
        // Disposable is discarded, which is why CheckResult is suppressed.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(chamberTypes, db));
    }

    private static void writeAll(
        final List<ChamberTypeDTO> chamberTypes,
        final AppDatabase db
    ) {
        db.chamberTypeDao().insertAll(ChamberTypeMapper.toEntityList(chamberTypes));
    }

    public LiveData<List<ChamberType>> getAll() {
        return database.chamberTypeDao().getAll();
    }
}
