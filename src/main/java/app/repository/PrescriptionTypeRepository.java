/*
 * Stores prescription types in the app database and reads them back. savePrescriptionTypes
 * converts the DTOs with PrescriptionTypeMapper and inserts them on an io-scheduler thread.
 * getPrescriptionTypes returns the DAO's LiveData for the caller to observe. getInstance creates a
 * single instance lazily.
 */
package app.repository;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.db.model.Bookmark;

import app.mapper.PrescriptionTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.PrescriptionTypeDTO;

import java.util.List;

import io.reactivex.Observable;

public class PrescriptionTypeRepository {
    private static PrescriptionTypeRepository instance;
    private final AppDatabase database;


    private PrescriptionTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first caller's database fixes the instance; arguments passed on later calls are not
     * used.
     */
    public static PrescriptionTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (PrescriptionTypeRepository.class) {
                if (instance == null) {
                    instance = new PrescriptionTypeRepository(database);
                }
            }
        }
        return instance;
    }

    private static void insertAll(final List<PrescriptionTypeDTO> prescriptionTypeDTOList, final AppDatabase database) {
        database.prescriptionTypeDao().insertAll(PrescriptionTypeMapper.toEntityList(prescriptionTypeDTOList));
    }

    /**
     * Returns before the insert runs, because subscribe starts the work on another thread; the
     * Disposable it returns is dropped, which the CheckResult suppression silences.
     */
    @SuppressLint("CheckResult")
    public void savePrescriptionTypes(final List<PrescriptionTypeDTO> prescriptionTypeDTOList) {
        // insert on a background scheduler
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertAll(prescriptionTypeDTOList, database));

    }


    public LiveData<List<Bookmark>> getPrescriptionTypes() {

        return database.prescriptionTypeDao().getAll();

    }


}
