/*
 * Declares storage for ProductPrice rows, with live reads by parent id, plain or ordered.
 * replaceAll clears every row through deleteAll and then calls insertAll, with no transaction
 * here.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.ProductPrice;

import java.util.List;

public abstract class ScopedEntityDao {

    public abstract LiveData<List<ProductPrice>> getByParentId(Long parentId);

    public abstract LiveData<List<ProductPrice>> getByParentIdOrdered(Long parentId);

    public abstract void insertAll(List<ProductPrice> items);

    public abstract void deleteAll();

    public void replaceAll(List<ProductPrice> items) {
        deleteAll();
        insertAll(items);
    }
}
