/*
 * Stores and reads speciality rows (SimpleEntity) through specialityDao. saveSpecialities maps
 * DTOs with SpecialityMapper and inserts them on an RxJava IO thread. getSpecialities returns
 * every row as LiveData. getInstance makes one shared instance holding the first database passed.
 */
package app.repository;

import app.db.model.SimpleEntity;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SpecialityMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SpecialityDTO;

import java.util.List;

import io.reactivex.Observable;

public class SpecialityRepository {
    private final AppDatabase database;
    private static SpecialityRepository instance;

    private SpecialityRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Subsequent calls return the same instance regardless of their database argument.
     */
    public static SpecialityRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SpecialityRepository.class) {
                if (instance == null) instance = new SpecialityRepository(database);
            }
        }
        return instance;
    }

    /**
     * Mapping and insert both happen later on an IO thread, and the caller gets no completion
     * signal.
     */
    @SuppressLint("CheckResult")
    public void saveSpecialities(List<SpecialityDTO> specialityList) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> insertSpecialities(specialityList, db));
    }

    public LiveData<List<SimpleEntity>> getSpecialities() {
        return database.specialityDao().getAll();
    }

    private static void insertSpecialities(List<SpecialityDTO> specialityList, AppDatabase db) {
        db.specialityDao().insertAll(SpecialityMapper.toSpecialityModelList(specialityList));
    }
}
