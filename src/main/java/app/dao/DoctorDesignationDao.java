/*
 * Declares Room queries for the doctor_designations table, whose rows are read and written as
 * District objects.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.db.model.District;

import java.util.List;

@Dao
public abstract class DoctorDesignationDao {

    @Query("SELECT * FROM doctor_designations")
    public abstract LiveData<List<District>> getAll();

    /**
     * Rows that clash on a key are replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<District> list);

    @Query("DELETE FROM doctor_designations")
    public abstract void deleteAll();
}
