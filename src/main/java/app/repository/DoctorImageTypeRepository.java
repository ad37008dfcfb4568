/*
 * Stores doctor image types received as DoctorImageTypeDTOs and observes them as DoctorImageType
 * rows, through one shared AppDatabase. The save converts the list with
 * DoctorImageTypeConverter.fromDtoList and inserts it in a subscription on
 * AppSchedulers.background(), returning before the rows exist. The lookup returns the DAO's
 * LiveData of all rows.
 */
package app.repository;

import app.db.model.DoctorImageType;

import app.mapper.DoctorImageTypeConverter;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorImageTypeDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class DoctorImageTypeRepository {
    
    private final AppDatabase database;
    private static DoctorImageTypeRepository instance;
    
    private DoctorImageTypeRepository(AppDatabase database) {
        this.database = database;
    }
    
    /**
     * The instance is built from the database on the first call. A different database passed later
     * has no effect.
     */
    public static DoctorImageTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorImageTypeRepository.class) {
                if (instance == null) {
                    instance = new DoctorImageTypeRepository(database);
                }
            }
        }
        return instance;
    }
    
    @SuppressLint("CheckResult")
    public void saveDoctorImageTypes(List<DoctorImageTypeDTO> doctorImageTypes) {
        // All image types in the list are stored together with one insertAll.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertDoctorImageTypes(doctorImageTypes, d));
    }
    
    public LiveData<List<DoctorImageType>> findDoctorImageTypes() {
        return database.doctorImageTypeDao().getAll();
    }
    
    private static void insertDoctorImageTypes(List<DoctorImageTypeDTO> imageTypeList,
                                               AppDatabase d) {
        // Conversion from DTOs happens here, on the background scheduler.
        d.doctorImageTypeDao().insertAll(DoctorImageTypeConverter.fromDtoList(imageTypeList));
    }
}
