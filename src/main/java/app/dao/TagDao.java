/*
 * Declares access to the booking table through Booking: LiveData of all rows, a single insert that
 * replaces any row clashing on its key, and a delete by id.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.db.model.Booking;

import java.util.List;

@androidx.room.Dao
public abstract class TagDao {
    @Query("SELECT * FROM booking")
    public abstract LiveData<List<Booking>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Booking booking);

    @Query("DELETE FROM booking WHERE id=:id")
    public abstract void deleteById(Long id);
}
