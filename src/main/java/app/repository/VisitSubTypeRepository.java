/*
 * Stores and reads visit sub-type rows (VisitField entities) through visitSubTypeDao.
 * saveVisitSubTypes takes the visit type DTO list and maps it to field entities with
 * VisitFieldMapper before inserting on an RxJava IO thread. VisitTypeRepository.saveVisitTypes
 * calls it with the same list. getVisitSubTypes reads the rows for one visit type id.
 */
package app.repository;

import app.db.model.VisitField;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.VisitFieldMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.VisitTypeDTO;

import java.util.List;

import io.reactivex.Observable;

public class VisitSubTypeRepository {
    private final AppDatabase database;
    private static VisitSubTypeRepository instance;

    private VisitSubTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls return the first instance and ignore their database argument.
     */
    public static VisitSubTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (VisitSubTypeRepository.class) {
                if (instance == null) instance = new VisitSubTypeRepository(database);
            }
        }
        return instance;
    }

    /**
     * The input is the visit type DTO list, and the mapper derives the sub-type rows from it
     * inside the IO task.
     */
    @SuppressLint("CheckResult")
    public void saveVisitSubTypes(List<VisitTypeDTO> list) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> insertVisitSubTypes(list, db));
    }

    /**
     * The id is passed unchanged to getByVisitType.
     */
    public LiveData<List<VisitField>> getVisitSubTypes(Long visitTypeId) {
        return database.visitSubTypeDao().getByVisitType(visitTypeId);
    }

    private static void insertVisitSubTypes(List<VisitTypeDTO> list, AppDatabase db) {
        db.visitSubTypeDao().insertAll(VisitFieldMapper.toFieldEntityList(list));
    }
}
