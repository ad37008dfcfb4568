/*
 * Holds Folder rows via abstract list, insert and delete methods, and replaceAll deletes every row
 * first, then inserts the given list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Folder;

import java.util.List;

public abstract class ReferralTypeDao {

    public void replaceAll(List<Folder> articles) {

        deleteAll();

        insertAll(articles);
    }

    public abstract LiveData<List<Folder>> getAll();

    public abstract void insertAll(List<Folder> articles);

    public abstract void deleteAll();
}
