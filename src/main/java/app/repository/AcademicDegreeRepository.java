/*
 * Stores and reads academic degree rows through the database's academicDegreeDao.
 * getAcademicDegrees returns the DAO's LiveData list, and saveAcademicDegrees maps incoming DTOs
 * to entities and inserts them on an RxJava IO thread. getInstance creates one shared instance
 * lazily and keeps the database it was first given.
 */
package app.repository;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.AcademicDegreeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.AcademicDegreeDTO;

import java.util.List;

import io.reactivex.Observable;

import app.db.model.Metric;

public class AcademicDegreeRepository {

    private final AppDatabase database;
    private static AcademicDegreeRepository instance;

    private AcademicDegreeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first call's database is kept. Later calls return that same instance whatever database
     * they pass. The second null check inside the synchronized block stops two threads that both
     * saw null from each creating an instance.
     */
    public static AcademicDegreeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (AcademicDegreeRepository.class) {
                if (instance == null) instance = new AcademicDegreeRepository(database);
            }
        }
        return instance;
    }

    public LiveData<List<Metric>> getAcademicDegrees() {
        return database.academicDegreeDao().getAll();
    }

    /**
     * The insert is handed to Schedulers.io(), so this returns before any row is written. The
     * Disposable from subscribe is dropped, which is why the CheckResult warning is suppressed.
     */
    @SuppressLint("CheckResult")
    public void saveAcademicDegrees(List<AcademicDegreeDTO> list) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> insertAcademicDegrees(list, db));
    }

    private static void insertAcademicDegrees(List<AcademicDegreeDTO> list, AppDatabase db) {
        db.academicDegreeDao().insertAll(AcademicDegreeMapper.toEntityList(list));
    }
}
