/*
 * Reads and writes the product-line rows (ChemistProductLine) of each chemist through one shared
 * AppDatabase. Lookups return the DAO's LiveData, and existsChemistDetail turns the DAO's row
 * count into a true/false stream. Saves map ChemistDTOs with ChemistProductLineMapper and run the
 * DAO write in a subscription on AppSchedulers.background(), returning at once. ChemistRepository2
 * calls both save methods when it saves chemists.
 */
package app.repository;

import app.db.model.ChemistProductLine;

import app.mapper.ChemistProductLineMapper;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class ChemistDetailRepository {

    private final AppDatabase database;
    private static ChemistDetailRepository instance;

    private ChemistDetailRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first caller's database is the one kept. Any database passed later is ignored, and the
     * existing instance is returned.
     */
    public static ChemistDetailRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ChemistDetailRepository.class) {
                if (instance == null) {
                    instance = new ChemistDetailRepository(database);
                }
            }
        }
        return instance;
    }

    public LiveData<List<ChemistProductLine>> findChemistDetails(Long chemistId) {
        return database.chemistProductLineDao().getByChemistId(chemistId);
    }

    public LiveData<Boolean> existsChemistDetail(Long chemistId) {
        // Transformations.map derives a new Boolean each time the count LiveData emits. It does so
        // only while the returned LiveData is observed.
        return Transformations.map(database.chemistProductLineDao().countByChemistId(chemistId),
                ChemistDetailRepository::isPositive);
    }

    @SuppressLint("CheckResult")
    public void saveChemistDetails(List<ChemistDTO> chemistDTOS) {
        // Every DTO's product lines are mapped into one list and stored with a single insertAll.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertChemistDetails(chemistDTOS, d));
    }

    @SuppressLint("CheckResult")
    public void saveChemistDetail(Long chemistId, ChemistDTO chemistDTO) {
        // The chemistId is passed separately from the DTO and is the key replaceByChemistId uses
        // for the rows mapped from that DTO.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> upsertChemistDetail(chemistId, chemistDTO, d));
    }

    /**
     * Turns the unboxed count into a flag: a count of 0 gives false and a count of 3 gives true.
     */
    private static Boolean isPositive(Integer number) {
        return number > 0;
    }

    private static void insertChemistDetails(List<ChemistDTO> chemistDTOS, AppDatabase d) {
        d.chemistProductLineDao().insertAll(ChemistProductLineMapper.toChemistProductLineModelList(chemistDTOS));
    }

    private static void upsertChemistDetail(Long chemistId, ChemistDTO chemistDTO, AppDatabase d) {
        d.chemistProductLineDao().replaceByChemistId(chemistId, ChemistProductLineMapper.toChemistProductLineModels(chemistDTO));
    }
}
