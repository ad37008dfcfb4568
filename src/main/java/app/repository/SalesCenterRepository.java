/*
 * Stores sales centres received as SalesCenterDTOs and observes them as ChemistSummary rows,
 * through one shared AppDatabase. The save converts the list with SalesCenterConverter.fromDtoList
 * and inserts it in a subscription on AppSchedulers.background(), so it returns before the rows
 * exist. The read returns the DAO's LiveData of all rows.
 */
package app.repository;

import app.db.model.ChemistSummary;

import app.mapper.SalesCenterConverter;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SalesCenterDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class SalesCenterRepository {

    private final AppDatabase database;
    private static SalesCenterRepository instance;

    private SalesCenterRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database given is the one kept. Later calls return that instance whatever they
     * pass.
     */
    public static SalesCenterRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SalesCenterRepository.class) {
                if (instance == null) {
                    instance = new SalesCenterRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveSalesCenters(List<SalesCenterDTO> salesCenterDTOS) {
        // All sales centres in the list are converted and written by one insertAll.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertSalesCenters(salesCenterDTOS, d));
    }

    public LiveData<List<ChemistSummary>> findSalesCenters() {
        return database.salesCenterDao().getAll();
    }

    private static void insertSalesCenters(
            List<SalesCenterDTO> salesCenterDTOS, AppDatabase d) {
        // Conversion from DTOs runs on the background thread inside the scheduled write.
        d.salesCenterDao().insertAll(SalesCenterConverter.fromDtoList(salesCenterDTOS));
    }
}
