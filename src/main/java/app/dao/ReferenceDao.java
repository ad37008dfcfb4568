package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Reference;

import java.util.List;

/**
 * Reads, inserts and deletes Reference entries. getAll is observable.
 */
public interface ReferenceDao {

    LiveData<List<Reference>> getAll();

    void deleteById(Long focusId);

    void insert(Reference reference);
}
