/*
 * Declares bulk insert, delete-all and two observable Segment queries, one for all rows and one
 * for archived rows; replaceAll deletes everything before it inserts the new list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Segment;

import java.util.List;

public abstract class AbstractOfferDao {
  public abstract void insertAll(List<Segment> items);

  public abstract void deleteAll();

  public void replaceAll(List<Segment> items) {
    deleteAll();
    insertAll(items);
  }

  public abstract LiveData<List<Segment>> observeAll();

  public abstract LiveData<List<Segment>> observeArchived();
}
