/*
 * Keeps Report rows in one shared AppDatabase through its visit-plan DAO. The lookup returns the
 * DAO's LiveData of all rows. Three writes are offered: a plain insert, a replace that also
 * receives a list of chemist ids, and a delete of every row. Each write runs in a subscription on
 * AppSchedulers.background(), so the caller returns before the database changes.
 */
package app.repository;

import app.db.model.Report;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import reactive.DatabaseObservable;

public class VisitPlanRepository {

    private final AppDatabase database;
    private static VisitPlanRepository instance;

    private VisitPlanRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database passed is kept, and later calls return that instance regardless of their
     * argument.
     */
    public static VisitPlanRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (VisitPlanRepository.class) {
                if (instance == null) {
                    instance = new VisitPlanRepository(database);
                }
            }
        }
        return instance;
    }

    public LiveData<List<Report>> findVisitPlans() {
        return database.visitPlanDao().getAll();
    }

    @SuppressLint("CheckResult")
    public void saveVisitPlan(Report visitPlan) {
        // The Report goes to insert unchanged; the chemistIds variant below is the one that also
        // passes ids.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertVisitPlan(visitPlan, d));
    }

    @SuppressLint("CheckResult")
    public void saveVisitPlanWithIds(Report visitPlan, List<Long> chemistIds) {
        // The plan and the chemist id list travel together into one DAO replace call, so both are
        // applied in the same scheduled step.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertVisitPlanWithIds(visitPlan, chemistIds, d));
    }

    @SuppressLint("CheckResult")
    public void clearVisitPlans() {
        // The method reference works because deleting all rows needs nothing besides the database
        // the subscription receives.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(VisitPlanRepository::deleteAllVisitPlans);
    }

    private static void insertVisitPlan(Report visitPlan, AppDatabase d) {
        d.visitPlanDao().insert(visitPlan);
    }

    private static void insertVisitPlanWithIds(
            Report visitPlan, List<Long> chemistIds, AppDatabase d) {
        d.visitPlanDao().replace(visitPlan, chemistIds);
    }

    private static void deleteAllVisitPlans(AppDatabase d) {
        // Removes every visit plan row with no filter.
        d.visitPlanDao().deleteAll();
    }
}
