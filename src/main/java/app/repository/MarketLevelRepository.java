/*
 * Saves market-level DTOs through MarketLevelMapper and the market-level DAO on an RxJava IO
 * thread, and looks a single level up as LiveData of Measurement. The one shared instance keeps
 * the database given on its first getInstance call.
 */
package app.repository;

import app.db.model.Measurement;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.MarketLevelMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.MarketLevelDTO;

import java.util.List;

import io.reactivex.Observable;

public class MarketLevelRepository {
    private static MarketLevelRepository instance;
    private final AppDatabase database;

    private MarketLevelRepository(AppDatabase database) {
        this.database = database;
    }

    public static MarketLevelRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (VisitTypeRepository.class) {
                if (instance == null) {
                    instance = new MarketLevelRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<MarketLevelDTO> levels) {
        // The write is scheduled, not done, when this returns, so a following getMarketLevelById
        // may still show old data until its LiveData updates.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(levels, db));
    }

    private static void writeAll(final List<MarketLevelDTO> levels, final AppDatabase db) {
        db.marketLevelDao().insertAll(MarketLevelMapper.toModelList(levels));
    }

    public LiveData<Measurement> getMarketLevelById(final Integer id) {
        // The id argument is passed as the rank to getByRank, so callers must supply a rank value.
        return database.marketLevelDao().getByRank(id);
    }
}
