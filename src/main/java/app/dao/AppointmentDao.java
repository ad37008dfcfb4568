/*
 * Keeps ContactRecord rows with delete-then-insert helpers built on abstract queries, inserts and
 * deletes that a subclass supplies; getFiltered and getById return observable LiveData.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.ContactRecord;

import java.util.List;

/**
 * Database access for {@link ContactRecord} operations.
 */
public abstract class AppointmentDao {

    /**
     * Deletes whatever row agentId selects before inserting article; nothing here makes the two
     * steps atomic.
     */
    public void replace(Long agentId, ContactRecord article) {

        deleteById(agentId);

        insert(article);
    }

    public void replaceAll(List<ContactRecord> articles) {

        deleteAll();

        insertAll(articles);
    }

    public abstract LiveData<List<ContactRecord>> getFiltered(Boolean active, Long parentId, Long contactTypeId, String searchQuery);

    public abstract LiveData<ContactRecord> getById(Long contactId);

    public abstract void insert(ContactRecord article);

    public abstract void insertAll(List<ContactRecord> articles);

    public abstract void deleteById(Long contactId);

    public abstract void deleteAll();
}
