/*
 * Declares the market level lookup by rank and bulk writes as abstract members, and composes a
 * full refresh by deleting every row before upserting the new list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Measurement;

import java.util.List;

/**
 * Access to market levels; the implementation holds the SQL.
 */
public abstract class BaseMarketLevelDao {
    public abstract LiveData<Measurement> getByRank(Integer rank);

    public abstract void upsertAll(List<Measurement> items);

    public abstract void deleteAll();

    /** Replaces every stored row with the given ones. */
    public void insertAll(List<Measurement> items) {
        deleteAll();
        upsertAll(items);
    }
}
