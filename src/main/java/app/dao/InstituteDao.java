/*
 * Declares storage for Event rows: single and bulk inserts, delete by id or all, LiveData reads by
 * id or of all rows, and two replace helpers.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Event;

import java.util.List;

public abstract class InstituteDao {

    /**
     * The delete runs first so an inserted event carrying the same id is not removed afterwards.
     */
    public void replaceById(Long id, Event event) {
        deleteById(id);
        insert(event);
    }

    public void replaceAll(List<Event> events) {
        deleteAll();
        insertAll(events);
    }

    public abstract LiveData<Event> getById(Long id);

    public abstract LiveData<List<Event>> getAll();

    public abstract void insert(Event developer);

    public abstract void insertAll(List<Event> developers);

    public abstract void deleteById(Long id);

    public abstract void deleteAll();
}
