/*
 * Stores, deletes and reads Appointment rows through appointmentDao. Saving goes through the DAO's
 * upsert, and deleting goes by id. Both writes are queued via DatabaseObservable on
 * AppSchedulers.background() and return at once. getRecordsA through getRecordsE each return one
 * DAO LiveData: all rows, then chemist, doctor, employee and site surveys in that order. The first
 * database given to getInstance is kept.
 */
package app.repository;

import app.db.model.Appointment;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import reactive.DatabaseObservable;

public class RecordRepository {
    private static RecordRepository INSTANCE;
    private final AppDatabase database;

    private RecordRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * The argument of any call after the first is ignored.
     */
    public static RecordRepository getInstance(final AppDatabase database) {
        if (INSTANCE == null) {
            synchronized (RecordRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RecordRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    private static void deleteById(Long id, AppDatabase appDatabase) {
        appDatabase.appointmentDao().deleteById(id);
    }

    private static void insertRecord(Appointment appointment, AppDatabase appDatabase) {
        appDatabase.appointmentDao().upsert(appointment);
    }

    /**
     * Returns before the delete runs, and the id is passed to deleteById as given.
     */
    @SuppressLint("CheckResult")
    public void deleteRecord(Long id) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> deleteById(id, appDatabase));
    }

    /**
     * Returns every row, unlike the four reads below, which use narrower survey queries.
     */
    public LiveData<List<Appointment>> getRecordsA() {
        return database.appointmentDao().getAll();
    }

    public LiveData<List<Appointment>> getRecordsB() {
        return database.appointmentDao().getChemistSurveys();
    }

    public LiveData<List<Appointment>> getRecordsC() {
        return database.appointmentDao().getDoctorSurveys();
    }

    public LiveData<List<Appointment>> getRecordsD() {
        return database.appointmentDao().getEmployeeSurveys();
    }

    public LiveData<List<Appointment>> getRecordsE() {
        return database.appointmentDao().getSiteSurveys();
    }

    /**
     * Sends the appointment to upsert rather than insert, so one method serves both new and
     * changed appointments.
     */
    @SuppressLint("CheckResult")
    public void saveRecord(Appointment appointment) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertRecord(appointment, appDatabase));
    }


}
