/*
 * Derives site product-line rows from site DTOs via SiteProductLineMapper and writes them through
 * the site product-line DAO on an RxJava IO thread. saveAll inserts rows for a list, and saveOne
 * replaces the rows under one site id. It has no reads, and both saves return before their writes
 * run.
 */
package app.repository;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import app.mapper.SiteProductLineMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SiteDTO;

import java.util.List;

import io.reactivex.Observable;

public class SiteRepository2 {
    private static SiteRepository2 instance;
    private final AppDatabase database;

    private SiteRepository2(AppDatabase database) {
        this.database = database;
    }

    public static SiteRepository2 getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SiteRepository2.class) {
                if (instance == null) {
                    instance = new SiteRepository2(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveAll(final List<SiteDTO> sites) {
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeAll(sites, db));
    }

    private static void writeAll(final List<SiteDTO> sites, final AppDatabase db) {
        db.siteProductLineDao().insertAll(SiteProductLineMapper.fromSiteDtoList(sites));
    }

    @SuppressLint("CheckResult")
    public void saveOne(final Long siteId, final SiteDTO site) {
        // siteId is passed separately from site, and it, not the site's own id, selects the rows
        // that are replaced.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(db -> writeOne(siteId, site, db));
    }

    private static void writeOne(final Long siteId, final SiteDTO site, final AppDatabase db) {
        db.siteProductLineDao().replaceById(siteId, SiteProductLineMapper.fromSiteDto(site));
    }
}
