/*
 * Abstract contract for Zone rows whose replaceAll clears the table before inserting, without
 * opening any transaction itself.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Zone;

import java.util.List;

public abstract class MarketBaseDao
{
    public abstract LiveData<List<Zone>> getAll();

    public abstract void insertAll(List<Zone> items);

    public abstract void deleteAll();

    public void replaceAll(List<Zone> items)
    {
        deleteAll();
        insertAll(items);
    }
}
