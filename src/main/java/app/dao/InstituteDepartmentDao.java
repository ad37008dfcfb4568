/*
 * Declares the three operations on stored DeviceRecord rows: bulk insert, an observable list of
 * all rows, and clearing every row.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.DeviceRecord;

import java.util.List;

/**
 * Access to the institute departments.
 */
public abstract class InstituteDepartmentDao {
    public abstract void insertAll(List<DeviceRecord> items);

    public abstract LiveData<List<DeviceRecord>> getAll();

    public abstract void deleteAll();
}
