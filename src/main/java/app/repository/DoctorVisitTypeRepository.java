/*
 * Stores doctor visit types received as DoctorVisitTypeDTOs and observes them as TaskSnapshot
 * rows, through one shared AppDatabase. Saving maps the list with
 * DoctorVisitTypeMapper.toVisitTypeModelList and inserts it in a subscription on
 * AppSchedulers.background(), so the caller does not wait for the write. Reading returns the DAO's
 * LiveData of all rows.
 */
package app.repository;

import app.db.model.TaskSnapshot;

import app.mapper.DoctorVisitTypeMapper;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorVisitTypeDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class DoctorVisitTypeRepository {

    private final AppDatabase database;
    private static DoctorVisitTypeRepository instance;

    private DoctorVisitTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls reuse the instance built with the first database, whatever database they pass.
     */
    public static DoctorVisitTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorVisitTypeRepository.class) {
                if (instance == null) {
                    instance = new DoctorVisitTypeRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveDoctorVisitTypes(List<DoctorVisitTypeDTO> doctorVisitTypes) {
        // The mapped list reaches the DAO in a single insertAll call.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertDoctorVisitTypes(doctorVisitTypes, d));
    }

    public LiveData<List<TaskSnapshot>> findDoctorVisitTypes() {
        return database.doctorVisitTypeDao().getAll();
    }

    private static void insertDoctorVisitTypes(
            List<DoctorVisitTypeDTO> doctorVisitTypeList, AppDatabase d) {
        // Mapping runs on the background thread as part of the scheduled write.
        d.doctorVisitTypeDao().insertAll(DoctorVisitTypeMapper.toVisitTypeModelList(doctorVisitTypeList));
    }
}
