/*
 * Declares storage for Chamber rows: live reads by parent id or by single id, a live count, bulk
 * insert and several delete forms. replaceById calls deleteById and then insertAll back to back,
 * with no transaction of its own.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Chamber;

import java.util.List;

public abstract class EntityWithParentDao {

    public abstract LiveData<List<Chamber>> getByParentId(Long parentId);

    public abstract LiveData<Chamber> getById(Long parentId);

    public abstract LiveData<Integer> countByParentId(Long parentId);

    public abstract void insertAll(List<Chamber> items);

    public abstract void deleteById(Long parentId);

    public abstract void deleteByIds(List<Long> validLocalIds);

    public abstract void deleteByParentIds(List<Long> parentIds);

    public abstract void deleteAll();

    public void replaceById(Long parentId, List<Chamber> items) {
        deleteById(parentId);
        insertAll(items);
    }

}
