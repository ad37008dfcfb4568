/*
 * Stores and observes the sub-segment rows (ChemistSubSegment) that belong to each chemist,
 * through the contact DAO of one shared AppDatabase. The read returns the DAO's LiveData directly.
 * Both writes convert ChemistDTOs with ChemistSubSegmentMapper and run the DAO call in a
 * subscription on AppSchedulers.background(), so callers return before anything is stored.
 * ChemistRepository2 calls both save methods when it saves chemists.
 */
package app.repository;

import app.db.model.ChemistSubSegment;

import app.mapper.ChemistSubSegmentMapper;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class ChemistContactRepository {

    private final AppDatabase database;
    private static ChemistContactRepository instance;

    private ChemistContactRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the database passed on the first call is kept. Later calls get the same instance
     * whatever database they pass.
     */
    public static ChemistContactRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ChemistContactRepository.class) {
                if (instance == null) {
                    instance = new ChemistContactRepository(database);
                }
            }
        }
        return instance;
    }

    public LiveData<List<ChemistSubSegment>> findChemistContacts(Long chemistId) {
        return database.chemistContactDao().observeForChemist(chemistId);
    }

    @SuppressLint("CheckResult")
    public void saveChemistContacts(List<ChemistDTO> chemistDTOS) {
        // This is the bulk path: the rows mapped from every DTO in the list go to a single
        // insertAll call.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertChemistContacts(chemistDTOS, d));
    }

    @SuppressLint("CheckResult")
    public void saveChemistContact(Long chemistId, ChemistDTO chemistDTO) {
        // This is the single-chemist path. The chemistId argument, not anything read from the DTO
        // here, tells replaceForChemist which chemist's rows the mapped rows belong to.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> upsertChemistContact(chemistId, chemistDTO, d));
    }

    private static void insertChemistContacts(List<ChemistDTO> chemistDTOS, AppDatabase d) {
        d.chemistContactDao().insertAll(ChemistSubSegmentMapper.toRowList(chemistDTOS));
    }

    private static void upsertChemistContact(Long chemistId, ChemistDTO chemistDTO, AppDatabase d) {
        d.chemistContactDao().replaceForChemist(chemistId, ChemistSubSegmentMapper.toRows(chemistDTO));
    }
}
