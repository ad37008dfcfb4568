/*
 * Declares bulk insert, delete-all and observe operations for Badge rows; replaceAll runs
 * deleteAll before insertAll, so the new list is not wiped.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Badge;

import java.util.List;

public abstract class AbstractBrandDao {
  public abstract void insertAll(List<Badge> items);

  public abstract void deleteAll();

  public void replaceAll(List<Badge> items) {
    deleteAll();
    insertAll(items);
  }

  public abstract LiveData<List<Badge>> observeAll();
}
