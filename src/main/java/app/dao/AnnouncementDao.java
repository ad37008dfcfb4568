/*
 * Declares data access for Announcement rows: a bulk insert, a delete-all and three observable
 * LiveData reads, plus replaceAll built from the abstract pair.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Announcement;

import java.util.List;

public abstract class AnnouncementDao {

    /**
     * Deletes before inserting, so the given list becomes the whole stored set; no transaction is
     * opened here.
     */
    public void replaceAll(List<Announcement> announcements) {
        deleteAll();
        insertAll(announcements);
    }

    public abstract void insertAll(List<Announcement> announcements);

    public abstract void deleteAll();

    public abstract LiveData<List<Announcement>> getAll();

    public abstract LiveData<List<Announcement>> getUrgent();

    public abstract LiveData<List<Announcement>> getArchived();
}
