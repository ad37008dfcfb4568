/*
 * Declares bulk insert, an observable list, and clearing for stored Reminder records.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Reminder;

import java.util.List;

/**
 * Access to the DMS invoice types.
 */
public abstract class InvoiceTypeDao {
    public abstract void insertAll(List<Reminder> items);

    public abstract LiveData<List<Reminder>> getAll();

    public abstract void deleteAll();
}
