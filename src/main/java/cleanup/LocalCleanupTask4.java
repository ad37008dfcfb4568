package cleanup;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import reactive.DatabaseObservable;
import scheduling.AppSchedulers;

/**
 * Empties the institutes and sites with their markets and product lines, and the site and site
 * owner types before the master-data sync downloads them again, so that afterwards these tables
 * hold only what the server still sends (the sync clears the other tables itself before their
 * downloads).
 * run() hands the deletes to the background scheduler, as the database may not be used on the
 * main thread.
 */
public class LocalCleanupTask4 implements Runnable {
    private final Context context;

    public LocalCleanupTask4(Context context) {
        this.context = context;
    }

    @SuppressLint("CheckResult")
    @Override
    public void run() {
        DatabaseObservable.just(((DalveNoApplication) context.getApplicationContext()).getDatabase())
                .subscribeOn(AppSchedulers.background())
                .subscribe(this::clear);
    }

    private void clear(AppDatabase database) {
        database.instituteDao().deleteAll();
        database.instituteMarketDao().deleteAll();
        database.siteDao().deleteAll();
        database.siteMarketDao().deleteAll();
        database.siteProductLineDao().deleteAll();
        database.siteTypeDao().deleteAll();
        database.siteOwnerTypeDao().deleteAll();
    }
}
