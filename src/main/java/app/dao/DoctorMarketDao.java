/*
 * Declares the Room queries for the doctor_markets table as BrandSummary rows: bulk insert, three
 * filtered live reads and three kinds of delete. The one concrete method, update, replaces a
 * doctor's rows by combining the delete and insert declared here.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Transaction;

import app.db.model.BrandSummary;

import java.util.List;

/**
 * Access to the markets of each doctor.
 */
public abstract class DoctorMarketDao {
    public abstract void insertAll(List<BrandSummary> items);

    public abstract LiveData<List<BrandSummary>> getDoctors(Long doctorId);

    public abstract LiveData<List<BrandSummary>> getDoctorsForSite(Long doctorId);

    public abstract LiveData<List<BrandSummary>> getDoctorsByIds(Long doctorId, Long instituteId);

    public abstract void deleteByDoctorId(Long doctorId);

    public abstract void deleteByDoctorIds(List<Long> doctorIds);

    public abstract void deleteAll();

    /** Replaces the markets stored for a doctor. */
    @Transaction
    public void update(Long doctorId, List<BrandSummary> items) {
        // Deleting first is what makes this a replacement: the old rows go and the new list takes
        // their place, and the transaction lets both steps commit or neither.
        deleteByDoctorId(doctorId);
        insertAll(items);
    }
}
