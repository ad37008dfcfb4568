/*
 * Declares operations to save one Order2, observe all saved orders, and delete the saved orders of
 * a party.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Order2;

import java.util.List;

/**
 * Access to the DMS orders saved on the device; a party has at most one saved order.
 */
public abstract class DmsOrderDraftDao {
    public abstract void insert(Order2 order);

    public abstract LiveData<List<Order2>> getAll();

    public abstract void deleteById(Long partyId);
}
