/*
 * Declares the SimpleEntity store: a live list of all rows, bulk insert, and delete of everything.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.SimpleEntity;

import java.util.List;

public abstract class SimpleEntityDao {

    public abstract LiveData<List<SimpleEntity>> getAll();

    public abstract void insertAll(List<SimpleEntity> entities);

    public abstract void deleteAll();
}
