package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Tag;

import java.util.List;

/**
 * Access to Tag rows. Reads are observable through LiveData.
 */
public abstract class SegmentDao {

    public abstract LiveData<List<Tag>> getBySegmentIds(List<Long> ids);

    public abstract void insertAll(List<Tag> list);

    public abstract void deleteAll();
}
