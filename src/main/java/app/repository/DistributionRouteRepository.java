/*
 * Stores and reads distribution route rows through distributionRouteDao. saveDistributionRoutes
 * maps the DTO list with DistributionRouteMapper and inserts it on an RxJava IO thread.
 * getDistributionRoutes returns the matching ChemistAddress rows as LiveData. getInstance makes
 * one shared instance that keeps the first database passed.
 */
package app.repository;

import app.db.model.ChemistAddress;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.DistributionRouteMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DistributionRouteDTO;

import java.util.List;

import io.reactivex.Observable;

public class DistributionRouteRepository {

    private final AppDatabase database;
    private static DistributionRouteRepository instance;

    private DistributionRouteRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls return the first instance and ignore the database they pass.
     */
    public static DistributionRouteRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DistributionRouteRepository.class) {
                if (instance == null) instance = new DistributionRouteRepository(database);
            }
        }
        return instance;
    }

    /**
     * The id goes unchanged to the DAO's getById. The LiveData it returns is a list, not a single
     * row.
     */
    public LiveData<List<ChemistAddress>> getDistributionRoutes(Long distributionRouteId) {
        return database.distributionRouteDao().getById(distributionRouteId);
    }

    /**
     * The insert runs on Schedulers.io(), so the method returns before the rows exist, and the
     * Disposable is discarded.
     */
    @SuppressLint("CheckResult")
    public void saveDistributionRoutes(List<DistributionRouteDTO> distributionRouteList) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> insertDistributionRoutes(distributionRouteList, db));
    }

    private static void insertDistributionRoutes(List<DistributionRouteDTO> list, AppDatabase db) {
        db.distributionRouteDao().insertAll(DistributionRouteMapper.toEntityList(list));
    }
}
