/*
 * Declares the data access for allowed promotion types and builds replaceAll, a full refresh, from
 * the delete and insert operations.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.AllowedPromotionType;

import java.util.List;

/**
 * Access to allowed promotion types; the implementation holds the SQL.
 */
public abstract class AllowedPromotionTypeDao {
    public abstract LiveData<Integer> countByName(String name);

    public abstract void insertAll(List<AllowedPromotionType> items);

    public abstract void deleteAll();

    /** Clears the table, then inserts the given rows. */
    public void replaceAll(List<AllowedPromotionType> items) {
        // Deleting first leaves only the given rows; an empty list leaves the table empty.
        deleteAll();
        insertAll(items);
    }
}
