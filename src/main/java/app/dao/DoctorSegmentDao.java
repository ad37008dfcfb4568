/*
 * Declares observing all DoctorSegment items as LiveData, inserting one, and deleting by a doctor
 * id.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.DoctorSegment;

import java.util.List;

public abstract class DoctorSegmentDao {

  public abstract LiveData<List<DoctorSegment>> getAll();

  public abstract void insert(DoctorSegment item);

  public abstract void deleteByDoctorId(Long doctorId);
}
