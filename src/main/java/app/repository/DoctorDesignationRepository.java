/*
 * Stores doctor designations received as DoctorDesignationDTOs and observes them as District rows,
 * through one shared AppDatabase. Saving converts the list with
 * DoctorDesignationConverter.fromDtoList and inserts it in a subscription on
 * AppSchedulers.background(), so the call returns before the rows are written. Reading returns the
 * DAO's LiveData of all rows.
 */
package app.repository;

import app.db.model.District;

import app.mapper.DoctorDesignationConverter;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDesignationDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class DoctorDesignationRepository {

    private final AppDatabase database;
    private static DoctorDesignationRepository instance;

    private DoctorDesignationRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first database passed in is kept. Every later call returns that same instance.
     */
    public static DoctorDesignationRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorDesignationRepository.class) {
                if (instance == null) {
                    instance = new DoctorDesignationRepository(database);
                }
            }
        }
        return instance;
    }

    public LiveData<List<District>> findDoctorDesignations() {
        return database.doctorDesignationDao().getAll();
    }

    @SuppressLint("CheckResult")
    public void saveDoctorDesignations(List<DoctorDesignationDTO> doctorDesignations) {
        // One insertAll receives the converted rows of the whole list.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertDoctorDesignations(doctorDesignations, d));
    }

    private static void insertDoctorDesignations(
            List<DoctorDesignationDTO> designationList, AppDatabase d) {
        // The DTO list is converted on the background thread inside the subscription.
        d.doctorDesignationDao().insertAll(DoctorDesignationConverter.fromDtoList(designationList));
    }
}
