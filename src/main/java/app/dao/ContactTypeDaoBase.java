package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Session;

import java.util.List;

/**
 * Access to contact types; the implementation holds the SQL.
 */
public abstract class ContactTypeDaoBase {
    public abstract LiveData<List<Session>> getAllContactTypes();

    public abstract void insertAll(List<Session> items);

    public abstract void deleteAll();

    /** Clears the table, then inserts the given rows. */
    public void replaceAll(List<Session> items) {
        deleteAll();
        insertAll(items);
    }
}
