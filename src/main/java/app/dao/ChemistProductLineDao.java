package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.ChemistProductLine;

import java.util.List;

/**
 * Access to the product lines of each chemist; the implementation holds the SQL.
 */
public abstract class ChemistProductLineDao {
    public abstract LiveData<List<ChemistProductLine>> getByChemistId(Long chemistId);

    public abstract LiveData<Integer> countByChemistId(Long chemistId);

    public abstract void insertAll(List<ChemistProductLine> items);

    public abstract void deleteByChemistId(Long chemistId);

    public abstract void deleteAll();

    /** Drops the chemist's rows, then inserts the given ones. */
    public void replaceByChemistId(Long chemistId, List<ChemistProductLine> items) {
        deleteByChemistId(chemistId);
        insertAll(items);
    }
}
