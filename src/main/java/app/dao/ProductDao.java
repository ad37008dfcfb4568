/*
 * Declares access to the doctor_count table through DoctorCount: LiveData of all rows or of one
 * row by id, a single insert that replaces a row clashing on its key, and a delete by id.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.db.model.DoctorCount;

import java.util.List;

@androidx.room.Dao
public abstract class ProductDao {

    @Query("SELECT * FROM doctor_count")
    public abstract LiveData<List<DoctorCount>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(DoctorCount visitCount);

    @Query("DELETE FROM doctor_count WHERE id=:id")
    public abstract void deleteById(Long id);

    @Query("SELECT * FROM doctor_count WHERE id=:id")
    public abstract LiveData<DoctorCount> getById(Long id);

}
