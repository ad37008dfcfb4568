/*
 * Declares Rx survey type reads and bulk writes as abstract members, and composes a full refresh
 * that runs deleteAll first and then upsertAll with the new list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.QuavoLorType;

import java.util.List;

/**
 * Access to Rx survey types; the implementation holds the SQL.
 */
public abstract class BaseQuavoLorTypeDao {
    public abstract LiveData<List<QuavoLorType>> getAll();

    public abstract void upsertAll(List<QuavoLorType> items);

    public abstract void deleteAll();

    /** Replaces every stored row with the given ones. */
    public void insertAll(List<QuavoLorType> items) {
        deleteAll();
        upsertAll(items);
    }
}
