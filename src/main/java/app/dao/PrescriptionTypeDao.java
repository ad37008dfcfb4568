/*
 * Holds Bookmark rows through abstract list, insert and delete operations, with replaceAll
 * clearing the table before inserting the new list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Bookmark;

import java.util.List;

public abstract class PrescriptionTypeDao {

    public void replaceAll(List<Bookmark> articles) {

        deleteAll();

        insertAll(articles);
    }

    public abstract LiveData<List<Bookmark>> getAll();

    public abstract void insertAll(List<Bookmark> articles);

    public abstract void deleteAll();
}
