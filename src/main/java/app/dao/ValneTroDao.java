/*
 * Declares observation, bulk insert and clearing of ChemistContact rows, plus replaceAll, which
 * chains a clear and a reload.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.ChemistContact;

import java.util.List;

/**
 * Access to chemist types; the implementation holds the SQL.
 */
public abstract class ValneTroDao {
    public abstract LiveData<List<ChemistContact>> getAll();

    public abstract void insertAll(List<ChemistContact> items);

    public abstract void deleteAll();

    /** Clears the table, then inserts the given rows. */
    public void replaceAll(List<ChemistContact> items) {
        // Reversing these two calls would delete the rows just inserted.
        deleteAll();
        insertAll(items);
    }
}
