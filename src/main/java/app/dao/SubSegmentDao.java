/*
 * Declares reads of Notification rows filtered by a list of ids, plus bulk insert, full clear and
 * replaceAll.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Notification;

import java.util.List;

/**
 * Access to sub-segments; the implementation holds the SQL.
 */
public abstract class SubSegmentDao {
    public abstract LiveData<List<Notification>> getByIds(List<Long> ids);

    public abstract void insertAll(List<Notification> items);

    public abstract void deleteAll();

    /** Clears the table, then inserts the given rows. */
    public void replaceAll(List<Notification> items) {
        // The clear runs first, so afterwards the table holds exactly the given items.
        deleteAll();
        insertAll(items);
    }
}
