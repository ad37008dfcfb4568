package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.ChemistSubSegment;

import java.util.List;

/**
 * Access to the sub-segments of each chemist; the implementation holds the SQL.
 */
public abstract class ChemistSubSegmentDaoBase {
    public abstract LiveData<List<ChemistSubSegment>> observeForChemist(Long chemistId);

    public abstract void insertAll(List<ChemistSubSegment> items);

    public abstract void deleteForChemist(Long chemistId);

    public abstract void deleteAll();

    /** Drops the chemist's rows, then inserts the given ones. */
    public void replaceForChemist(Long chemistId, List<ChemistSubSegment> items) {
        deleteForChemist(chemistId);
        insertAll(items);
    }
}
