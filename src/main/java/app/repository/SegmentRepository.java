/*
 * Stores segments received as SegmentDTOs and exposes two LiveData views of Segment rows, through
 * one shared AppDatabase. Saving converts the list with SegmentConverter.fromDtoList and inserts
 * it in a subscription on AppSchedulers.background(), returning at once. The chemist view reads
 * the DAO's observeAll query and the doctor view reads its observeArchived query.
 */
package app.repository;

import app.db.model.Segment;

import app.mapper.SegmentConverter;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SegmentDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class SegmentRepository {

    private final AppDatabase database;
    private static SegmentRepository instance;

    private SegmentRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the database from the first call is used. Subsequent calls return the same instance.
     */
    public static SegmentRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SegmentRepository.class) {
                if (instance == null) {
                    instance = new SegmentRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveSegments(List<SegmentDTO> segmentDTOS) {
        // The converted list is stored with one insertAll.
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(d -> insertSegments(segmentDTOS, d));
    }

    /**
     * Returns every row that observeAll yields; nothing in this method narrows the result to
     * chemists.
     */
    public LiveData<List<Segment>> findChemistSegments() {
        return database.segmentDao().observeAll();
    }

    /**
     * This is a separate DAO query from findChemistSegments, though it returns the same row type.
     */
    public LiveData<List<Segment>> findDoctorSegments() {
        return database.segmentDao().observeArchived();
    }

    private static void insertSegments(List<SegmentDTO> segmentDTOS, AppDatabase d) {
        d.segmentDao().insertAll(SegmentConverter.fromDtoList(segmentDTOS));
    }
}
