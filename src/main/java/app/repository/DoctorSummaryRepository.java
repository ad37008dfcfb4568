/*
 * Keeps chamber rows derived from doctor data: saveAll maps doctor DTOs to chambers, saveEntities
 * stores ready chambers, and saveOne replaces the chambers under one id, all through the chamber
 * DAO on an RxJava IO thread. Reads return LiveData from the same DAO by id or by parent id, plus
 * a row count per parent id. The saves return before the writes happen.
 */
package app.repository;

import app.db.model.Chamber;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ChamberMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;

import java.util.List;

import io.reactivex.Observable;

public class DoctorSummaryRepository {
    private static DoctorSummaryRepository instance;
    private final AppDatabase database;

    private DoctorSummaryRepository(AppDatabase database) {
        this.database = database;
    }

    public static DoctorSummaryRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorSummaryRepository.class) {
                if (instance == null) {
                    instance = new DoctorSummaryRepository(database);
                }
            }
        }
        return instance;
    }

    public LiveData<Chamber> getDoctorById(final Long doctorId) {
        // Looks the row up in the chamber DAO by the given id and returns it as LiveData of
        // Chamber.
        return database.chamberDao().getById(doctorId);
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<DoctorDTO> doctors) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(doctors, db));
    }

    @SuppressLint("CheckResult")
    public void saveEntities(final List<Chamber> doctors) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeEntities(doctors, db));
    }

    @SuppressLint("CheckResult")
    public void saveOne(final Long siteId, final DoctorDTO doctor) {
        // The DTO is read only when the IO task runs, so changes made to it after this call may
        // still be seen by the write.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeOne(siteId, doctor, db));
    }

    private static void writeAll(
        final List<DoctorDTO> doctorSummaries,
        final AppDatabase db
    ) {
        db.chamberDao().insertAll(ChamberMapper.toModelsFromDoctors(doctorSummaries));
    }

    private static void writeEntities(
        final List<Chamber> doctorChamberList,
        final AppDatabase db
    ) {
        db.chamberDao().insertAll(doctorChamberList);
    }

    private static void writeOne(
        final Long siteId,
        final DoctorDTO doctorDTO,
        final AppDatabase db
    ) {
        // ChamberMapper.toModels builds the replacement rows from one DTO, and replaceById swaps
        // them in for siteId.
        db.chamberDao().replaceById(siteId, ChamberMapper.toModels(doctorDTO));
    }

    public LiveData<List<Chamber>> getDoctorEntities(final Long siteId) {
        return database.chamberDao().getByParentId(siteId);
    }

    /**
     * Gives the number of chambers whose parent id is siteId, as LiveData.
     */
    public LiveData<Integer> getDoctorCount(final Long siteId) {
        return database.chamberDao().countByParentId(siteId);
    }
}
