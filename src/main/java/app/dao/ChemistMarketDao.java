/*
 * Keeps the markets of each chemist, read back as LiveData either by chemist id or through a
 * caller-built SupportSQLiteQuery. replaceForChemist pairs a per-chemist delete with a bulk insert
 * and is marked @Transaction, so both steps commit or fail together; the delete runs first so
 * markets left out of the new list do not survive.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Transaction;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.db.model.Market2;

import java.util.List;

/**
 * Access to the markets of each chemist.
 */
public abstract class ChemistMarketDao {
    public abstract void insertAll(List<Market2> items);

    public abstract LiveData<List<Market2>> getByQuery(SupportSQLiteQuery query);

    public abstract LiveData<List<Market2>> getByMarket(Long chemistId);

    public abstract void deleteByChemistId(Long chemistId);

    public abstract void deleteAll();

    /** Replaces the markets stored for a chemist. */
    @Transaction
    public void replaceForChemist(Long chemistId, List<Market2> items) {
        deleteByChemistId(chemistId);
        insertAll(items);
    }
}
