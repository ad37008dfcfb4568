/*
 * Keeps Patient rows in one shared AppDatabase through its reminder DAO. The lookup returns the
 * DAO's LiveData of all rows. Saving and removing each schedule a single DAO call on
 * AppSchedulers.background() and return immediately. Objects are stored as given, with no
 * conversion step.
 */
package app.repository;

import app.db.model.Patient;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import reactive.DatabaseObservable;

public class ReminderRepository {
    
    private final AppDatabase database;
    private static ReminderRepository instance;
    
    private ReminderRepository(AppDatabase database) {
        this.database = database;
    }
    
    /**
     * The instance is created once from the first database passed. Every later call receives it
     * unchanged.
     */
    public static ReminderRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ReminderRepository.class) {
                if (instance == null) {
                    instance = new ReminderRepository(database);
                }
            }
        }
        return instance;
    }
    
    public LiveData<List<Patient>> findReminders() {
        return database.reminderDao().getAll();
    }
    
    @SuppressLint("CheckResult")
    public void saveReminder(Patient reminder) {
        // The Patient is handed to insert as it is.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertReminder(reminder, d));
    }
    
    @SuppressLint("CheckResult")
    public void removeReminder(Long id) {
        // The delete is keyed only by id and runs after this method has returned.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> deleteReminder(id, d));
    }
    
    private static void insertReminder(Patient reminder, AppDatabase d) {
        d.reminderDao().insert(reminder);
    }
    
    private static void deleteReminder(Long id, AppDatabase d) {
        d.reminderDao().deleteById(id);
    }
}
