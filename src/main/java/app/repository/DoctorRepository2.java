/*
 * Keeps doctor-brand rows, building them from doctor DTOs or taking ready entities, and writes
 * them through the doctor-brand DAO on an RxJava IO thread. saveAll and saveEntities insert lists,
 * while saveOne replaces the rows for one id. isPresent turns the DAO's row count for a doctor
 * into a LiveData yes or no. Every save returns before its write runs.
 */
package app.repository;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.mapper.DoctorBrandMapper;

import app.db.model.DoctorBrandModel;
import app.db.model.ProductBrand;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;

import java.util.List;

import io.reactivex.Observable;

public class DoctorRepository2 {
    private static DoctorRepository2 instance;
    private final AppDatabase database;

    private DoctorRepository2(AppDatabase database) {
        this.database = database;
    }

    public static DoctorRepository2 getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DoctorRepository2.class) {
                if (instance == null) {
                    instance = new DoctorRepository2(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<DoctorDTO> doctors) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(doctors, db));
    }

    @SuppressLint("CheckResult")
    public void saveEntities(final List<DoctorBrandModel> doctors) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeEntities(doctors, db));
    }

    @SuppressLint("CheckResult")
    public void saveOne(final Long siteId, final DoctorDTO doctor) {
        // The siteId passed here is handed to replaceByDoctorId as the doctor id, so it decides
        // which existing brand rows are replaced.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeOne(siteId, doctor, db));
    }

    private static void writeAll(
        final List<DoctorDTO> doctorSummaries,
        final AppDatabase db
    ) {
        // The DTO list is turned into brand entities by DoctorBrandMapper before one insertAll
        // call.
        db.doctorBrandDao().insertAll(DoctorBrandMapper.brandsFromDoctorDtoList(doctorSummaries));
    }

    private static void writeEntities(
        final List<DoctorBrandModel> doctorBrandList,
        final AppDatabase db
    ) {
        db.doctorBrandDao().insertAll(doctorBrandList);
    }

    private static void writeOne(
        final Long siteId,
        final DoctorDTO doctorDTO,
        final AppDatabase db
    ) {
        db.doctorBrandDao().replaceByDoctorId(siteId, DoctorBrandMapper.brandsFromDoctorDto(doctorDTO));
    }

    public LiveData<Boolean> isPresent(final Long doctorId) {
        LiveData<Integer> count = database.doctorBrandDao().countByDoctorId(doctorId);
        // Each count the DAO emits is mapped to a Boolean, so a count of 3 gives true and a count
        // of 0 gives false.
        return Transformations.map(count, c -> isPositive(c));
    }

    private static Boolean isPositive(final Integer i) {
        // The Integer is auto-unboxed for the comparison, so a null count would throw
        // NullPointerException.
        return i > 0;
    }

    public LiveData<List<DoctorBrandModel>> getDoctorSummaries(final long siteId) {
        return database.doctorBrandDao().getByDoctorId(siteId);
    }

    /**
     * Passes siteId to the DAO's getProductBrands query; the result is a LiveData list of
     * ProductBrand.
     */
    public LiveData<List<ProductBrand>> getDoctorsById(final long siteId) {
        return database.doctorBrandDao().getProductBrands(siteId);
    }
}
