/*
 * Stores, lists and deletes Order2 rows through zaltaRoDao. saveZaltaRo inserts one entity and
 * removeZaltaRo deletes by id, each scheduled on an RxJava IO thread. getTourPlans returns every
 * row as LiveData. getInstance lazily creates one shared instance that keeps the first database
 * passed.
 */
package app.repository;

import app.db.model.Order2;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import io.reactivex.Observable;

public class ZaltaRoRepository {

    private final AppDatabase database;
    private static ZaltaRoRepository instance;

    private ZaltaRoRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls return the first instance and ignore their argument.
     */
    public static ZaltaRoRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (RecordRepository2.class) {
                if (instance == null) instance = new ZaltaRoRepository(database);
            }
        }
        return instance;
    }

    /**
     * The insert runs later on an IO thread. A remove issued right after it is a separate task and
     * is not ordered against it.
     */
    @SuppressLint("CheckResult")
    public void saveZaltaRo(Order2 zaltaRo) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> writeZaltaRo(zaltaRo, db));
    }

    private static void writeZaltaRo(Order2 zaltaRo, AppDatabase db) {
        db.zaltaRoDao().insert(zaltaRo);
    }

    /**
     * All Order2 rows come from the DAO's getAll, with no filtering here.
     */
    public LiveData<List<Order2>> getTourPlans() {
        return database.zaltaRoDao().getAll();
    }

    @SuppressLint("CheckResult")
    public void removeZaltaRo(Long recordId) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> deleteZaltaRo(recordId, db));
    }

    private static void deleteZaltaRo(Long recordId, AppDatabase db) {
        db.zaltaRoDao().deleteById(recordId);
    }
}
