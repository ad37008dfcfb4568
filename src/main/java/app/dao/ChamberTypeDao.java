/*
 * Stores chamber types and reads them back as LiveData. insertAll replaces the whole table:
 * deleteAll runs first, then upsertAll, so an empty list leaves no chamber types stored.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.ChamberType;

import java.util.List;

/**
 * Access to chamber types; the implementation holds the SQL.
 */
public abstract class ChamberTypeDao {
    public abstract LiveData<List<ChamberType>> getAll();

    public abstract void upsertAll(List<ChamberType> items);

    public abstract void deleteAll();

    /** Replaces every stored row with the given ones. */
    public void insertAll(List<ChamberType> items) {
        deleteAll();
        upsertAll(items);
    }
}
