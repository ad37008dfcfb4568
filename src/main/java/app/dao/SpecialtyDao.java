/*
 * Declares access to the comments table through Comment. It offers a bulk insert that replaces on
 * conflict, LiveData of all rows ordered by id, and a full delete. replaceAll clears the table and
 * inserts the new list in one transaction, so old and new rows never mix.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import app.db.model.Comment;

import java.util.List;

@androidx.room.Dao
public abstract class SpecialtyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<Comment> list);

    @Query("SELECT * FROM comments ORDER BY id ASC")
    public abstract LiveData<List<Comment>> getAll();

    @Query("DELETE FROM comments")
    public abstract void deleteAll();

    @Transaction
    public void replaceAll(List<Comment> specialtyList) {
        deleteAll();
        insertAll(specialtyList);
    }

}
