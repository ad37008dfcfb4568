/*
 * Writes institute DTOs into two stores: its own institute DAO, on an RxJava IO thread, and
 * InstituteRepository, which is called straight after on the caller's thread. saveOne does the
 * same for a single institute, replacing it by id. Reads return Event LiveData from the institute
 * DAO.
 */
package app.repository;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.InstituteMapper;

import app.db.model.Event;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.InstituteDTO;

import java.util.List;

import io.reactivex.Observable;

public class InstituteRepository2 {
    private static InstituteRepository2 instance;
    private final AppDatabase database;

    private InstituteRepository2(AppDatabase database) {
        this.database = database;
    }

    public static InstituteRepository2 getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (InstituteRepository2.class) {
                if (instance == null) {
                    instance = new InstituteRepository2(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<InstituteDTO> institutes) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(institutes, db));
        // This runs right after the IO task is scheduled, not after it finishes. What it does with
        // the list is up to InstituteRepository.
        InstituteRepository.getInstance(database).saveInstitutes(institutes);
    }

    private static void writeAll(
        final List<InstituteDTO> institutes,
        final AppDatabase db
    ) {
        db.instituteDao().insertAll(InstituteMapper.toModels(institutes));
    }

    @SuppressLint("CheckResult")
    public void saveOne(final InstituteDTO institute) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeOne(institute, db));
        // institute.getId() is also read here on the calling thread, so a null institute throws on
        // this line.
        InstituteRepository.getInstance(database).updateInstitute(institute.getId(), institute);
    }

    private static void writeOne(final InstituteDTO institute, final AppDatabase db) {
        // Replaces the stored row that has the DTO's id with the Event mapped from it.
        db.instituteDao().replaceById(institute.getId(), InstituteMapper.toModel(institute));
    }

    public LiveData<Event> getInstituteById(final Long id) {
        return database.instituteDao().getById(id);
    }

    public LiveData<List<Event>> getAll() {
        return database.instituteDao().getAll();
    }
}
