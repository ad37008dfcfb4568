/*
 * Stores Route rows and reads Product2 medicines, all through abstract methods, plus a replace
 * helper for a single Route.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Product2;
import app.db.model.Route;

import java.util.List;

/**
 * Database access for {@link Route} and {@link Product2} operations.
 */
public abstract class VisitDao {

    /**
     * Deletes the row keyed by article's driverId before inserting article, and a null article
     * throws NullPointerException before anything is deleted.
     */
    public void replace(Route article) {

        deleteById(article.getDriverId());

        insert(article);
    }

    public abstract LiveData<List<Product2>> getMedicinesByIds(List<Long> medicineIds);

    public abstract LiveData<List<Product2>> getAllMedicines();

    public abstract LiveData<List<Route>> getAll();

    public abstract void insert(Route article);

    public abstract void insertAll(List<Route> articles);

    public abstract void deleteById(Long projectId);

    public abstract void deleteAll();
}
