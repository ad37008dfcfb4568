/*
 * Swaps in a new Article list by calling deleteAll and then insertAll, in that order; subclasses
 * implement both and the LiveData getAll.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Article;

import java.util.List;

public abstract class BrandDao {
  public void replaceAll(final List<Article> items) {
    deleteAll();
    insertAll(items);
  }

  public abstract void insertAll(List<Article> items);

  public abstract LiveData<List<Article>> getAll();

  public abstract void deleteAll();
}
