/*
 * Declares bulk insert, delete-all and observe operations for Vote rows; replaceAll runs deleteAll
 * before insertAll, so the new list is not wiped.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Vote;

import java.util.List;

public abstract class AbstractCategoryDao {
  public abstract void insertAll(List<Vote> items);

  public abstract void deleteAll();

  public void replaceAll(List<Vote> items) {
    deleteAll();
    insertAll(items);
  }

  public abstract LiveData<List<Vote>> observeAll();
}
