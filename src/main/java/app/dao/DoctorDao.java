/*
 * Declares reads of the doctors table as LiveData and writes as plain calls. The one concrete
 * method is built from two of the abstract ones.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.db.model.Doctor;
import app.site2.SiteItems;

import java.util.List;

/**
 * Access to the doctors table.
 */
public abstract class DoctorDao {
    public abstract LiveData<Doctor> getDoctor(Long doctorId);

    public abstract LiveData<List<Doctor>> getDoctors();

    public abstract LiveData<List<Doctor>> getAllDoctors();

    public abstract LiveData<List<Doctor>> searchDoctors(String filter);

    public abstract LiveData<Doctor> getDoctorByName(String name);

    public abstract LiveData<Integer> getDoctorCount();

    public abstract LiveData<Integer> getDoctorTotal();

    public abstract void insertAll(List<Doctor> doctors);

    public abstract void insert(Doctor doctor);

    public abstract void updateDesignation(Long doctorId, Long designationId, String designationName);

    public abstract void updateSpecialities(Long doctorId, String speciality, String specialitiesJson);

    public abstract void deleteById(Long doctorId);

    public abstract void deleteByIds(List<Long> doctorIds);

    public abstract void deleteAll();

    public abstract LiveData<List<SiteItems>> getDoctorsByQuery(SupportSQLiteQuery query);

    /** Replaces the stored doctor with this id. */
    public void replace(Long doctorId, Doctor doctor) {
        // Deletes every row whose id equals doctorId, then inserts doctor in a second call that
        // runs its own transaction. The doctor's own id is not compared with doctorId.
        deleteById(doctorId);
        insert(doctor);
    }
}
