/*
 * Maps InstituteDepartmentDTO values to DeviceRecord rows, stores them through
 * instituteDepartmentDao, and exposes every stored row as LiveData. Saving is queued through
 * DatabaseObservable on AppSchedulers.background(), so it returns before the insert runs. The
 * database from the first getInstance call is kept for all callers.
 */
package app.repository;

import app.db.model.DeviceRecord;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.InstituteDepartmentMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.InstituteDepartmentDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class InstituteDepartmentRepository {
    private static InstituteDepartmentRepository INSTANCE;
    private final AppDatabase database;

    private InstituteDepartmentRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * The argument is used only when no instance exists yet; later calls ignore it.
     */
    public static InstituteDepartmentRepository getInstance(final AppDatabase database) {
        if (INSTANCE == null) {
            synchronized (InstituteDepartmentRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new InstituteDepartmentRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Runs on the background scheduler, where the whole list is converted before a single
     * insertAll call.
     */
    private static void insertDepartments(List<InstituteDepartmentDTO> dtos, AppDatabase database) {
        List<DeviceRecord> entities = InstituteDepartmentMapper.toModels(dtos);
        database.instituteDepartmentDao().insertAll(entities);
    }

    @SuppressLint("CheckResult")
    public void saveDepartments(List<InstituteDepartmentDTO> dtos) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertDepartments(dtos, appDatabase));
    }

    /**
     * Returns the DAO's LiveData as it is, with no filtering.
     */
    public LiveData<List<DeviceRecord>> getDepartments() {
        return database.instituteDepartmentDao().getAll();
    }
}
