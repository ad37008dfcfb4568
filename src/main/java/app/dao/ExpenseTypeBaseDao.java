/*
 * Declares read, bulk insert and clear operations over UserAccount rows, with replaceAll built as
 * deleteAll followed by insertAll.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.UserAccount;

import java.util.List;

public abstract class ExpenseTypeBaseDao
{
    public abstract LiveData<List<UserAccount>> getAll();

    public abstract void insertAll(List<UserAccount> items);

    public abstract void deleteAll();

    public void replaceAll(List<UserAccount> items)
    {
        deleteAll();
        insertAll(items);
    }
}
