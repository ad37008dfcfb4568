/*
 * Declares observation, single insert and deletion of Report rows, either by a list of ids or all
 * at once, and composes replace from the first two writes.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Report;

import java.util.List;

/**
 * Access to saved visit plans; the implementation holds the SQL.
 */
public abstract class SlaMarketDao {
    public abstract LiveData<List<Report>> getAll();

    public abstract void insert(Report plan);

    public abstract void deleteByMarketIds(List<Long> ids);

    public abstract void deleteAll();

    /** Drops the plans saved for the given ids, then inserts this one. */
    public void replace(Report plan, List<Long> ids) {
        // Deleting first means a new plan matching one of the ids is not removed right after it is
        // inserted.
        deleteByMarketIds(ids);
        insert(plan);
    }
}
