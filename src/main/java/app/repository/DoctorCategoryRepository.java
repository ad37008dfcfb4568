/*
 * Loads doctor categories from DoctorCategoryDTOs into the database and observes them as Attribute
 * rows, using one shared AppDatabase. The save converts the list with
 * DoctorCategoryConverter.fromDtoList and inserts it in a subscription on
 * AppSchedulers.background(), so it returns before the rows are stored. The read returns the DAO's
 * LiveData of all rows.
 */
package app.repository;

import app.db.model.Attribute;

import app.mapper.DoctorCategoryConverter;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorCategoryDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class DoctorCategoryRepository {

    private final AppDatabase database;
    private static DoctorCategoryRepository instance;

    private DoctorCategoryRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The database from the first call is the one every later caller shares. Arguments passed
     * afterwards are ignored.
     */
    public static DoctorCategoryRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorCategoryRepository.class) {
                if (instance == null) {
                    instance = new DoctorCategoryRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveDoctorCategories(List<DoctorCategoryDTO> designationList) {
        // The whole list is converted and stored with a single insertAll.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertDoctorCategories(designationList, d));
    }

    public LiveData<List<Attribute>> findDoctorCategories() {
        return database.doctorCategoryDao().getAll();
    }

    private static void insertDoctorCategories(
            List<DoctorCategoryDTO> designationList, AppDatabase d) {
        // Conversion runs here on the background thread, not on the caller's thread.
        d.doctorCategoryDao().insertAll(DoctorCategoryConverter.fromDtoList(designationList));
    }
}
