/*
 * Fans site DTOs out to three stores: it writes site rows through the site DAO on an RxJava IO
 * thread, then passes the same data to SiteRepository and SiteRepository2. saveOne does the same
 * for one site, replacing by its id, and skips everything when given null. Reads return
 * ContactRecord LiveData from the site DAO, by id or by a filter.
 */
package app.repository;

import app.db.model.ContactRecord;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.SiteConverter;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SiteDTO;

import java.util.List;

import io.reactivex.Observable;

public class SiteDetailRepository {
    private static SiteDetailRepository instance;
    private final AppDatabase database;

    private SiteDetailRepository(AppDatabase database) {
        this.database = database;
    }

    public static SiteDetailRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SiteDetailRepository.class) {
                if (instance == null) {
                    instance = new SiteDetailRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<SiteDTO> sites) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(sites, db));
        // When these two calls run, the local insert is only scheduled, not finished.
        SiteRepository.getInstance(database).saveSites(sites);
        SiteRepository2.getInstance(database).saveAll(sites);
    }

    private static void writeAll(final List<SiteDTO> sites, final AppDatabase db) {
        db.siteDao().insertAll(SiteConverter.fromDtoList(sites));
    }

    @SuppressLint("CheckResult")
    public void saveOne(final SiteDTO site) {
        // A null site is ignored rather than passed on, because site.getId() is read below on this
        // thread.
        if (site != null) {
            Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeOne(site, db));
            SiteRepository.getInstance(database).updateSite(site.getId(), site);
            SiteRepository2.getInstance(database).saveOne(site.getId(), site);
        }
    }

    private static void writeOne(final SiteDTO site, final AppDatabase db) {
        db.siteDao().replace(site.getId(), SiteConverter.fromDto(site));
    }

    public LiveData<ContactRecord> getSiteById(Long siteId) {
        return database.siteDao().getById(siteId);
    }

    public LiveData<List<ContactRecord>> getSitesFiltered(Boolean active, Long type,
                                                          Long ownerType, Long regionId) {
        // The DAO takes the region as a string, so a null regionId becomes the empty string and 42
        // becomes "42". The other filters are passed as given, nulls included.
        String regionAsString = regionId == null ? "" : regionId.toString();
        return database.siteDao().getFiltered(active, type, ownerType, regionAsString);
    }
}
