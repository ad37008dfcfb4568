/*
 * Saving queues both the mapping and the insertAll of a whole list on AppSchedulers.background()
 * through DatabaseObservable, so the caller returns at once; reading hands back the DAO's
 * observeAll LiveData unchanged.
 */
package app.repository;

import app.db.model.Badge;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SolteTorMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SolteTorDTO;

import java.util.List;

import reactive.DatabaseObservable;

/**
 * Badge rows through solteTorDao, mapped from SolteTorDTO. The first database passed to
 * getInstance is kept.
 */
public class SolteTorRepository {
    private static SolteTorRepository INSTANCE;

    private final AppDatabase database;

    private SolteTorRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * The second null check inside the class lock makes a thread that waited on the lock reuse the
     * instance the first thread built instead of replacing it.
     */
    public static SolteTorRepository getInstance(final AppDatabase database) {
        if(INSTANCE == null){
            synchronized (SolteTorRepository.class){
                if(INSTANCE == null){
                    INSTANCE = new SolteTorRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The whole list is mapped first and then stored with a single insertAll call.
     */
    private static void insertTourPurposes(List<SolteTorDTO> tourPurposes, AppDatabase database) {
        List<Badge> badges = SolteTorMapper.toModels(tourPurposes);
        database.solteTorDao().insertAll(badges);
    }

    /**
     * Returns before the write runs; the discarded subscription is why the CheckResult lint
     * warning is suppressed.
     */
    @SuppressLint("CheckResult")
    public void saveTourPurposes(final List<SolteTorDTO> tourPurposes) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertTourPurposes(tourPurposes, appDatabase));
    }

    /**
     * Uses the DAO's observeAll, where most of the sibling repositories call getAll.
     */
    public LiveData<List<Badge>> getTourPurposes(){
        return database.solteTorDao().observeAll();
    }

}
