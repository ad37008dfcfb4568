/*
 * Stores and reads visit type rows (Announcement entities) through visitTypeDao. saveVisitTypes
 * inserts the mapped types on an RxJava IO thread and passes the same list to
 * VisitSubTypeRepository, which stores the sub-types. The three getters return all rows, the DAO's
 * getUrgent rows and its getArchived rows as LiveData. getInstance keeps one shared instance bound
 * to the first database passed.
 */
package app.repository;

import app.db.model.Announcement;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.VisitTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.VisitTypeDTO;

import java.util.List;

import io.reactivex.Observable;

public class VisitTypeRepository {

    private final AppDatabase database;
    private static VisitTypeRepository instance;

    private VisitTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Once created, the instance is returned to every caller whatever database they pass.
     */
    public static VisitTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (VisitTypeRepository.class) {
                if (instance == null) instance = new VisitTypeRepository(database);
            }
        }
        return instance;
    }

    /**
     * Two separate IO tasks result from one call, one here and one in VisitSubTypeRepository, so
     * the types and sub-types are not written in a fixed order.
     */
    @SuppressLint("CheckResult")
    public void saveVisitTypes(List<VisitTypeDTO> visitTypeList) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> insertVisitTypes(visitTypeList, db));
        VisitSubTypeRepository.getInstance(database).saveVisitSubTypes(visitTypeList);
    }

    public LiveData<List<Announcement>> getVisitTypes() {
        return database.visitTypeDao().getAll();
    }

    /**
     * "Active" is served by the DAO's getUrgent query.
     */
    public LiveData<List<Announcement>> getActiveVisitTypes() {
        return database.visitTypeDao().getUrgent();
    }

    /**
     * "Inactive" is served by the DAO's getArchived query.
     */
    public LiveData<List<Announcement>> getInactiveVisitTypes() {
        return database.visitTypeDao().getArchived();
    }

    private static void insertVisitTypes(List<VisitTypeDTO> visitTypeList, AppDatabase db) {
        db.visitTypeDao().insertAll(VisitTypeMapper.toEntityList(visitTypeList));
    }
}
