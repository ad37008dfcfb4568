/*
 * Swaps in a new Favorite list by calling deleteAll before insertAll, so the fresh items come
 * after the clear; subclasses implement both and getAll.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Favorite;

import java.util.List;

public abstract class ChemistDao {
  public void replaceAll(final List<Favorite> items) {
    deleteAll();
    insertAll(items);
  }

  public abstract void insertAll(List<Favorite> items);

  public abstract LiveData<List<Favorite>> getAll();

  public abstract void deleteAll();
}
