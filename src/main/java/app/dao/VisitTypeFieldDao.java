/*
 * Declares VisitField reads scoped to one visit type id, bulk insert, full clear, and a replaceAll
 * built on them.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.VisitField;

import java.util.List;

/**
 * Access to the fields of each visit type; the implementation holds the SQL.
 */
public abstract class VisitTypeFieldDao {
    public abstract LiveData<List<VisitField>> getByVisitType(Long visitTypeId);

    public abstract void insertAll(List<VisitField> items);

    public abstract void deleteAll();

    /** Clears the table, then inserts the given rows. */
    public void replaceAll(List<VisitField> items) {
        // This clears the whole table, not just one visit type's fields, before inserting.
        deleteAll();
        insertAll(items);
    }
}
