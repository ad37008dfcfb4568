/*
 * Declares bulk insert, delete-all and an observable list of every Metric row, which DegreeDaoImpl
 * implements.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Metric;

import java.util.List;

public abstract class DegreeDao {

    public abstract void insertAll(List<Metric> items);

    public abstract LiveData<List<Metric>> getAll();

    public abstract void deleteAll();
}
