/*
 * Declares bulk insert, observation and full clear for Market rows; with no replaceAll, callers
 * order deleteAll before insertAll themselves.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Market;

import java.util.List;

/**
 * Access to the user roles offered for accompanying a visit.
 */
public abstract class VisitUserRoleDao {
    public abstract void insertAll(List<Market> items);

    public abstract LiveData<List<Market>> getAll();

    public abstract void deleteAll();
}
