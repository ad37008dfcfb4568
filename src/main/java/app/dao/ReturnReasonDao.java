/*
 * Declares bulk insert, an observable list, and clearing for stored ReturnReason records.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.ReturnReason;

import java.util.List;

/**
 * Access to the sales return reasons.
 */
public abstract class ReturnReasonDao {
    public abstract void insertAll(List<ReturnReason> items);

    public abstract LiveData<List<ReturnReason>> getAll();

    public abstract void deleteAll();
}
