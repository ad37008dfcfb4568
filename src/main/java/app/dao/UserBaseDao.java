/*
 * Abstract query and write contract over Product rows, with lookups by role, rank and user, and a
 * replaceAll that clears the table before inserting the new list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Product;

import java.util.List;

public abstract class UserBaseDao
{
    public abstract LiveData<List<Product>> getUsersByRole(int roleId);

    public abstract LiveData<List<Product>> getUsersByRank(int rankId);

    public abstract LiveData<List<Product>> getAll();

    public abstract LiveData<List<Product>> getByUser(Long userId);

    public abstract void insertAll(List<Product> items);

    public abstract void deleteAll();

    public void replaceAll(List<Product> items)
    {
        deleteAll();
        insertAll(items);
    }
}
