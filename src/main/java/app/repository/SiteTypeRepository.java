/*
 * Stores and reads site type rows through siteTypeDao. saveSiteTypes maps DTOs with SiteTypeMapper
 * and inserts them on an RxJava IO thread. getSiteTypes returns every row as LiveData. getInstance
 * keeps one shared instance bound to the first database passed.
 */
package app.repository;

import app.db.model.SiteType;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SiteTypeMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SiteTypeDTO;

import java.util.List;

import io.reactivex.Observable;

public class SiteTypeRepository {

    private final AppDatabase database;
    private static SiteTypeRepository instance;

    private SiteTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later arguments are ignored once the instance exists.
     */
    public static SiteTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SiteTypeRepository.class) {
                if (instance == null) instance = new SiteTypeRepository(database);
            }
        }
        return instance;
    }

    /**
     * The insert is scheduled on Schedulers.io(), and the method returns before the rows are
     * written.
     */
    @SuppressLint("CheckResult")
    public void saveSiteTypes(List<SiteTypeDTO> siteTypes) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> insertSiteTypes(siteTypes, db));
    }

    public LiveData<List<SiteType>> getSiteTypes() {
        return database.siteTypeDao().getAll();
    }

    private static void insertSiteTypes(List<SiteTypeDTO> siteTypes, AppDatabase db) {
        db.siteTypeDao().insertAll(SiteTypeMapper.toSiteTypeModelList(siteTypes));
    }
}
