/*
 * Keeps Order rows for institutes through instituteMarketDao, mapped from InstituteDTO by
 * InstituteMarketMapper. Bulk saving inserts the mapped list. Updating one institute maps it to a
 * list of rows and replaces the rows stored under its id. Both writes are queued via
 * DatabaseObservable on AppSchedulers.background() and return at once. Reads return LiveData keyed
 * by a site id, and the database passed to the first getInstance call is the one kept.
 */
package app.repository;

import app.db.model.Order;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.InstituteDTO;

import java.util.List;

import app.mapper.InstituteMarketMapper;

import reactive.DatabaseObservable;

public class InstituteRepository {
    private static InstituteRepository INSTANCE;
    private final AppDatabase database;

    private InstituteRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls ignore their argument and return the instance built on the first call.
     */
    public static InstituteRepository getInstance(final AppDatabase database) {
        if (INSTANCE == null) {
            synchronized (InstituteRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new InstituteRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    private static void insertInstitutes(List<InstituteDTO> institutes, AppDatabase database) {
        List<Order> models = InstituteMarketMapper.toModelsFromInstitutes(institutes);
        database.instituteMarketDao().insertAll(models);
    }

    /**
     * A single InstituteDTO maps to a list of Order rows, and replaceByParentId receives that
     * whole list together with instituteId in one call.
     */
    private static void updateInstituteEntity(Long instituteId, InstituteDTO institute, AppDatabase database) {
        List<Order> model = InstituteMarketMapper.toModels(institute);
        database.instituteMarketDao().replaceByParentId(instituteId, model);
    }

    @SuppressLint("CheckResult")
    public void saveInstitutes(List<InstituteDTO> institutes) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertInstitutes(institutes, appDatabase));
    }

    /**
     * siteId is passed as the parent id, and getInstitutesForSite uses the same key through the
     * ordered query.
     */
    public LiveData<List<Order>> getInstitutes(Long siteId) {
        return database.instituteMarketDao().getByParentId(siteId);
    }

    public LiveData<List<Order>> getInstitutesForSite(Long siteId) {
        return database.instituteMarketDao().getByParentIdOrdered(siteId);
    }

    /**
     * The DTO is mapped inside the background task, not on the caller's thread.
     */
    @SuppressLint("CheckResult")
    public void updateInstitute(Long instituteId, InstituteDTO institute) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> updateInstituteEntity(instituteId, institute, appDatabase));
    }

}
