/*
 * Declares the read, bulk insert and full clear for ChemistSummary rows; with no replaceAll,
 * callers order deleteAll and insertAll themselves.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.ChemistSummary;

import java.util.List;

/**
 * Access to sales centres; the implementation holds the SQL.
 */
public abstract class SalesCenterDao {
    public abstract LiveData<List<ChemistSummary>> getAll();

    public abstract void insertAll(List<ChemistSummary> items);

    public abstract void deleteAll();
}
