/*
 * saveAll maps daily-shift DTOs with DailyShiftMapper and inserts them on an IO thread, while
 * getAll passes through the DAO's LiveData list of Zone. One instance, holding the database from
 * its first getInstance call, serves all callers.
 */
package app.repository;

import app.db.model.Zone;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.DailyShiftMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DailyShiftDTO;

import java.util.List;

import io.reactivex.Observable;

public class DailyShiftRepository {
    private static DailyShiftRepository instance;
    private final AppDatabase database;

    private DailyShiftRepository(AppDatabase database) {
        this.database = database;
    }

    public static DailyShiftRepository getInstance(AppDatabase database) {
        // The outer null check skips locking once the instance exists; the inner one stops two
        // threads that both passed it from each building one.
        if (instance == null) {
            synchronized (DailyShiftRepository.class) {
                if (instance == null) {
                    instance = new DailyShiftRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<DailyShiftDTO> dailyShifts) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(dailyShifts, db));
    }

    private static void writeAll(final List<DailyShiftDTO> dailyShifts, final AppDatabase db) {
        db.dailyShiftDao().insertAll(DailyShiftMapper.toEntityList(dailyShifts));
    }

    public LiveData<List<Zone>> getAll() {
        return database.dailyShiftDao().getAll();
    }
}
