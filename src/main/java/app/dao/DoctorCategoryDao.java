/*
 * Declares the Attribute store: a live list of all rows, bulk insert, delete of everything, and
 * replaceAll, which deletes before it inserts.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Attribute;

import java.util.List;

public abstract class DoctorCategoryDao {

    public abstract LiveData<List<Attribute>> getAll();

    public abstract void insertAll(List<Attribute> categories);

    public abstract void deleteAll();

    public void replaceAll(List<Attribute> categories) {
        deleteAll();
        insertAll(categories);
    }
}
