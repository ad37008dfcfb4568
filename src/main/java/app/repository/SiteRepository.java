/*
 * Converts SiteDTO values with SiteMarketConverter and writes them through siteMarketDao. A list
 * is inserted, while a single site is converted and passed with its id to replaceForId. Both
 * writes are queued via DatabaseObservable on AppSchedulers.background() and return at once. The
 * class has no reads, and the first database passed to getInstance is kept.
 */
package app.repository;

import scheduling.AppSchedulers;

import android.annotation.SuppressLint;

import app.mapper.SiteMarketConverter;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SiteDTO;

import java.util.List;

import reactive.DatabaseObservable;

public class SiteRepository {
    private static SiteRepository INSTANCE;
    private final AppDatabase database;

    private SiteRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls get the stored instance, whatever database they pass.
     */
    public static SiteRepository getInstance(final AppDatabase database) {
        if (INSTANCE == null) {
            synchronized (SiteRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SiteRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    private static void insertSites(List<SiteDTO> sites, AppDatabase database) {
        database.siteMarketDao().insertAll(SiteMarketConverter.toSiteMarketsList(sites));
    }

    /**
     * The conversion runs here, so it also happens on the background thread rather than in
     * updateSite.
     */
    private static void updateSiteEntity(Long siteId, SiteDTO site, AppDatabase database) {
        database.siteMarketDao().replaceForId(siteId, SiteMarketConverter.toSiteMarkets(site));
    }

    /**
     * The whole list is converted with toSiteMarketsList and then inserted in one call.
     */
    @SuppressLint("CheckResult")
    public void saveSites(List<SiteDTO> sites) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> insertSites(sites, appDatabase));
    }

    @SuppressLint("CheckResult")
    public void updateSite(Long siteId, SiteDTO site) {
        DatabaseObservable.just(database)
                .subscribeOn(AppSchedulers.background())
                .subscribe(appDatabase -> updateSiteEntity(siteId, site, appDatabase));
    }
}
