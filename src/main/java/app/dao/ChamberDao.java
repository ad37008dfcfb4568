/*
 * Declares the data operations for Brand records kept as chamber entries, with reads returned as
 * LiveData and writes as plain calls.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Brand;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public abstract class ChamberDao {

    public abstract LiveData<List<Brand>> getAll();

    public abstract LiveData<List<Brand>> getByQuery(SupportSQLiteQuery supportSQLiteQuery);

    public abstract LiveData<Brand> getById(Long id);

    public abstract LiveData<Integer> count();

    public abstract void insertAll(List<Brand> list);

    public abstract void insert(Brand Brand);

    public abstract void update(Brand brand);

    public abstract void deleteById(Long chamberId);

    /**
     * Deletes by chamberId first and then inserts brand, as two separate calls on the concrete
     * subclass.
     */
    public void replace(Long chamberId, Brand brand) {
        deleteById(chamberId);
        insert(brand);
    }

    public abstract void deleteAll();
}
