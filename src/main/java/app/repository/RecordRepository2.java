/*
 * Keeps Booking rows in one shared AppDatabase through its record DAO. The lookup returns the
 * DAO's LiveData of all rows. Saving and deleting each schedule one DAO call on
 * AppSchedulers.background(), so callers return before the change is made. No DTO mapping is
 * involved; Booking objects go to the DAO as given.
 */
package app.repository;

import app.db.model.Booking;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import reactive.DatabaseObservable;

public class RecordRepository2 {

    private final AppDatabase database;
    private static RecordRepository2 instance;

    private RecordRepository2(AppDatabase database) {
        this.database = database;
    }

    /**
     * The database from the first call is kept for the life of the instance. Later arguments are
     * ignored.
     */
    public static RecordRepository2 getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (RecordRepository2.class) {
                if (instance == null) {
                    instance = new RecordRepository2(database);
                }
            }
        }
        return instance;
    }

    public LiveData<List<Booking>> findAllRecords() {
        return database.recordDao().getAll();
    }

    @SuppressLint("CheckResult")
    public void saveRecord(Booking booking) {
        // insert receives the Booking exactly as the caller passed it.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertRecord(booking, d));
    }

    @SuppressLint("CheckResult")
    public void removeRecord(Long id) {
        // Only the id is needed. The delete runs later on the background scheduler.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> deleteRecordById(id, d));
    }

    private static void insertRecord(Booking booking, AppDatabase d) {
        d.recordDao().insert(booking);
    }

    private static void deleteRecordById(Long id, AppDatabase d) {
        d.recordDao().deleteById(id);
    }
}
