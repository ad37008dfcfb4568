/*
 * Declares observation, bulk insert and clearing of SiteType rows, with replaceAll composed from
 * the two writes.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.SiteType;

import java.util.List;

/**
 * Access to site types; the implementation holds the SQL.
 */
public abstract class SiteTypeDao {
    public abstract LiveData<List<SiteType>> getAll();

    public abstract void insertAll(List<SiteType> items);

    public abstract void deleteAll();

    /** Clears the table, then inserts the given rows. */
    public void replaceAll(List<SiteType> items) {
        // deleteAll must come first, or it would remove the rows just inserted.
        deleteAll();
        insertAll(items);
    }
}
