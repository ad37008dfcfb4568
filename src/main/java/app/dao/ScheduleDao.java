/*
 * Declares Subscription writes only: bulk insert, delete by id or all, and replace helpers that
 * delete before inserting without opening a transaction here.
 */
package app.dao;

import app.db.model.Subscription;

import java.util.List;

public abstract class ScheduleDao {

    public void replaceById(Long id, List<Subscription> subscriptions) {
        deleteById(id);
        insertAll(subscriptions);
    }

    public void replaceAll(List<Subscription> subscriptions) {
        deleteAll();
        insertAll(subscriptions);
    }

    public abstract void insertAll(List<Subscription> schedule);

    public abstract void deleteById(Long productId);

    public abstract void deleteAll();
}
