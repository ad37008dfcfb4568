/*
 * Declares the insert, query-by-sales-center and delete-all operations on distribution routes,
 * each working on ChemistAddress rows.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.ChemistAddress;

import java.util.List;

/**
 * Access to the distribution routes.
 */
public abstract class DistributionRouteDao {
    public abstract void insertAll(List<ChemistAddress> items);

    public abstract LiveData<List<ChemistAddress>> getById(Long salesCenterId);

    public abstract void deleteAll();
}
