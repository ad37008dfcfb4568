/*
 * Declares data access for Product2 rows: a bulk insert, a delete-all, and LiveData reads of all
 * rows, of status-named subsets, of one row by code or id, of rows matching a list of product ids
 * in four variants, and of rows by one or several degree ids.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Product2;

import java.util.List;

public abstract class CourseDao {

    /**
     * There is no replace helper here, so a full refresh needs deleteAll followed by insertAll.
     */
    public abstract void insertAll(List<Product2> products2);

    public abstract LiveData<List<Product2>> getAll();

    public abstract LiveData<List<Product2>> getActive();

    public abstract LiveData<List<Product2>> getCompleted();

    public abstract LiveData<List<Product2>> getPending();

    public abstract LiveData<List<Product2>> getArchived();

    public abstract LiveData<List<Product2>> getRecent();

    public abstract LiveData<List<Product2>> getByIds(List<Long> productIds);

    public abstract LiveData<List<Product2>> getJournalByIds(List<Long> productIds);

    public abstract LiveData<List<Product2>> getPpmByIds(List<Long> productIds);

    public abstract LiveData<List<Product2>> getSampleByIds(List<Long> productIds);

    public abstract LiveData<Product2> getByCode(String code);

    public abstract LiveData<Product2> getById(Long productId);

    public abstract LiveData<List<Product2>> getByDegreeId(Long metricId);

    public abstract LiveData<List<Product2>> getByDegreeIds(List<Long> degreeIds);

    public abstract void deleteAll();
}
