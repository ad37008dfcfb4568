/*
 * Declares how OwnerType rows are observed, bulk inserted and cleared, and builds replaceAll from
 * the last two.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.OwnerType;

import java.util.List;

/**
 * Access to site owner types; the implementation holds the SQL.
 */
public abstract class SiteOwnerTypeDaoBase {
    public abstract LiveData<List<OwnerType>> getAll();

    public abstract void insertAll(List<OwnerType> items);

    public abstract void deleteAll();

    /** Clears the table, then inserts the given rows. */
    public void replaceAll(List<OwnerType> items) {
        // Clearing first leaves exactly the given rows; the other order would wipe the new ones.
        deleteAll();
        insertAll(items);
    }
}
