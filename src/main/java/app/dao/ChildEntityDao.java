/*
 * Declares storage for Order rows grouped by a parent id: live reads, bulk inserts and deletes.
 * The replace helpers call a delete and then an insert, with no transaction of their own.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Order;

import java.util.List;

public abstract class ChildEntityDao {

    public abstract LiveData<List<Order>> getByParentId(Long parentId);

    public abstract LiveData<List<Order>> getByParentIdOrdered(Long parentId);

    public abstract void insertAll(List<Order> items);

    public abstract void insertRows(List<Order> rows);


    public abstract void deleteByParentId(Long parentId);

    public abstract void deleteAll();

    public void replaceByParentId(Long parentId, List<Order> items) {
        deleteByParentId(parentId);
        insertAll(items);
    }

    /**
     * Unlike replaceByParentId, this one refills the table through insertRows.
     */
    public void replaceAll(List<Order> items) {
        deleteAll();
        insertRows(items);
    }
}
