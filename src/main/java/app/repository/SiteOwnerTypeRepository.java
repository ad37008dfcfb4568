/*
 * Saves site-owner-type DTOs, turned into entities by OwnerTypeMapper, through the site-owner-type
 * DAO on an RxJava IO thread, and reads them back as a LiveData list of OwnerType. One shared
 * instance keeps the database given on its first getInstance call.
 */
package app.repository;

import app.db.model.OwnerType;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.OwnerTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SiteOwnerTypeDTO;

import java.util.List;

import io.reactivex.Observable;

public class SiteOwnerTypeRepository {
    private static SiteOwnerTypeRepository instance;
    private final AppDatabase database;

    private SiteOwnerTypeRepository(AppDatabase database) {
        this.database = database;
    }

    public static SiteOwnerTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SiteOwnerTypeRepository.class) {
                if (instance == null) {
                    instance = new SiteOwnerTypeRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<SiteOwnerTypeDTO> ownerTypes) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(ownerTypes, db));
    }

    /**
     * The parameter is the database captured by saveAll. It shadows the field of the same name but
     * refers to the same object.
     */
    private static void writeAll(final List<SiteOwnerTypeDTO> ownerTypes, final AppDatabase database) {
        database.siteOwnerTypeDao().insertAll(OwnerTypeMapper.toEntityList(ownerTypes));
    }

    public LiveData<List<OwnerType>> getAll() {
        return database.siteOwnerTypeDao().getAll();
    }
}
