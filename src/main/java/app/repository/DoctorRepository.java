/*
 * Stores BrandSummary rows through doctorMarketDao, either given directly or built from DoctorDTO
 * values by DoctorMarketMapper. Writes go through DatabaseObservable with
 * AppSchedulers.background() as the subscribe scheduler, so callers do not wait. The three reads
 * return the DAO's LiveData for a site id, or for a site id and type id pair. A single instance
 * keeps the database from the first getInstance call.
 */
package app.repository;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.db.model.BrandSummary;
import app.mapper.DoctorMarketMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class DoctorRepository {
    private static DoctorRepository INSTANCE;
    private final AppDatabase database;

    private DoctorRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * The argument only matters when no instance exists yet; later calls get the stored instance
     * with its original database.
     */
    public static DoctorRepository getInstance(final AppDatabase database) {
        if (INSTANCE == null) {
            synchronized (DoctorRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DoctorRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    private static void insertEntities(List<BrandSummary> doctors, AppDatabase database) {
        database.doctorMarketDao().insertAll(doctors);
    }

    private static void insertDoctorEntities(List<DoctorDTO> doctors, AppDatabase database) {
        database.doctorMarketDao().insertAll(DoctorMarketMapper.fromDoctorDtoList(doctors));
    }

    /**
     * One DoctorDTO maps to a list of BrandSummary rows, and update stores that list under
     * doctorId; how rows already under that id are handled is left to the DAO.
     */
    private static void updateDoctorEntity(Long doctorId, DoctorDTO doctor, AppDatabase database) {
        List<BrandSummary> model = DoctorMarketMapper.fromDoctorDto(doctor);
        database.doctorMarketDao().update(doctorId, model);
    }

    public LiveData<List<BrandSummary>> getDoctors(Long siteId) {
        return database.doctorMarketDao().getDoctors(siteId);
    }

    public LiveData<List<BrandSummary>> getDoctorsForSite(Long siteId) {
        return database.doctorMarketDao().getDoctorsForSite(siteId);
    }

    /**
     * Despite the name, this takes a site id and a type id rather than a list of ids, and passes
     * both to the DAO.
     */
    public LiveData<List<BrandSummary>> getDoctorsByIds(Long siteId, Long doctorTypeId) {
        return database.doctorMarketDao().getDoctorsByIds(siteId, doctorTypeId);
    }

    /**
     * Converts the list with fromDoctorDtoList and inserts it in one call, off the caller's
     * thread.
     */
    @SuppressLint("CheckResult")
    public void saveDoctors(List<DoctorDTO> doctors) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertDoctorEntities(doctors, appDatabase));
    }

    /**
     * Inserts already built BrandSummary rows as given, with no mapping step.
     */
    @SuppressLint("CheckResult")
    public void saveDoctorEntities(List<BrandSummary> doctors) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertEntities(doctors, appDatabase));
    }

    /**
     * The mapping also runs on the background scheduler, inside updateDoctorEntity, not on the
     * caller's thread.
     */
    @SuppressLint("CheckResult")
    public void updateDoctor(Long doctorId, DoctorDTO doctor) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> updateDoctorEntity(doctorId, doctor, appDatabase));
    }
}
