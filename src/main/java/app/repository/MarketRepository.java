/*
 * Stores and reads market rows (Project entities) through marketDao. saveMarket inserts one entity
 * as given, and saveMarkets maps a DTO list with MarketMapper first. Both are scheduled on an
 * RxJava IO thread. The two filter getters pass their arguments to DAO queries that return
 * LiveData. getInstance keeps one instance bound to the first database passed.
 */
package app.repository;

import app.db.model.Project;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.MarketMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.MarketDTO;

import java.util.List;

import io.reactivex.Observable;

public class MarketRepository {

    private final AppDatabase database;
    private static MarketRepository instance;

    private MarketRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls return the existing instance and ignore their database argument.
     */
    public static MarketRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (MarketRepository.class) {
                if (instance == null) instance = new MarketRepository(database);
            }
        }
        return instance;
    }

    public LiveData<List<Project>> getMarkets() {
        return database.marketDao().getAll();
    }

    /**
     * The entity is inserted without mapping, on an IO thread, so it is not yet stored when this
     * returns.
     */
    @SuppressLint("CheckResult")
    public void saveMarket(Project market) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> writeMarket(market, db));
    }

    private static void writeMarket(Project market, AppDatabase db) {
        db.marketDao().insert(market);
    }

    @SuppressLint("CheckResult")
    public void saveMarkets(List<MarketDTO> list) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> writeMarkets(list, db));
    }

    private static void writeMarkets(List<MarketDTO> list, AppDatabase db) {
        db.marketDao().insertAll(MarketMapper.toModelList(list));
    }

    /**
     * Both arguments go unchanged to getByRankAndParentId, with typeId in the first position.
     */
    public LiveData<List<Project>> getMarketsByFilter(Integer typeId, Long parentMarketId) {
        return database.marketDao().getByRankAndParentId(typeId, parentMarketId);
    }

    /**
     * A null parent id is sent as an empty string. Any other id is sent as its decimal text, so 12
     * becomes "12".
     */
    public LiveData<List<Project>> getMarketsByParent(Long parentMarketId) {
        return database.marketDao().getByAllMarketIdList(parentMarketId == null ? "" : parentMarketId.toString());
    }
}
