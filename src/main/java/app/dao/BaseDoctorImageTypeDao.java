/*
 * Declares doctor image type reads and bulk writes as abstract members and builds a full refresh
 * from them by clearing the table before upserting, so an empty list leaves the table empty.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.DoctorImageType;

import java.util.List;

/**
 * Access to doctor image types; the implementation holds the SQL.
 */
public abstract class BaseDoctorImageTypeDao {
    public abstract LiveData<List<DoctorImageType>> getAll();

    public abstract void upsertAll(List<DoctorImageType> items);

    public abstract void deleteAll();

    /** Replaces every stored row with the given ones. */
    public void insertAll(List<DoctorImageType> items) {
        deleteAll();
        upsertAll(items);
    }
}
