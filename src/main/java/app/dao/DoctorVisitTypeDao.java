/*
 * Holds TaskSnapshot rows, and replaceAll clears them all and then inserts the given list, using
 * abstract operations a subclass implements.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.TaskSnapshot;

import java.util.List;

public abstract class DoctorVisitTypeDao {

    public void replaceAll(List<TaskSnapshot> articles) {

        deleteAll();

        insertAll(articles);
    }

    public abstract LiveData<List<TaskSnapshot>> getAll();

    public abstract void insertAll(List<TaskSnapshot> articles);

    public abstract void deleteAll();
}
