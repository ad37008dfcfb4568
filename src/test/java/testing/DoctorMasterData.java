package testing;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.doctor.DoctorListSync;
import app.market.MarketListTask;
import app.repository.MarketRepository;
import app.repository.SiteDetailRepository;
import app.site.SiteListTask;
import task.EmptyResult;

/**
 * For the doctor, chamber, institute, market and site tests: leaves in the local book what the
 * master-data sync downloads for the doctor, market and site screens, through the app's own download
 * tasks against the stand-in and stored the way the sync screen stores them.
 */
public final class DoctorMasterData {
    private DoctorMasterData() {}

    private static AppDatabase database() {
        return ((DalveNoApplication) TestApp.context()).getDatabase();
    }

    /** The doctor book, streamed as the doctor list's refresh and the sync download it. */
    public static void syncDoctors(Context context) {
        AtomicBoolean done = new AtomicBoolean();
        // The callback only marks completion; storing the doctors is left to startSync, which is
        // handed the database directly.
        new DoctorListSync(context, result -> done.set(true)).startSync(database());
        TestApp.waitFor(done::get);
    }

    @SuppressWarnings("unchecked")
    public static void syncMarkets(Context context) {
        AtomicBoolean done = new AtomicBoolean();
        MarketListTask task = new MarketListTask(context, result -> {
            // An EmptyResult means nothing came back, so nothing is saved, but the flag is still
            // set so the wait ends instead of timing out after 20 s.
            if (!(result.getData() instanceof EmptyResult)) {
                MarketRepository.getInstance(database()).saveMarkets((List) result.getData());
            }
            done.set(true);
        });
        task.setPageSize(100);
        task.load();
        TestApp.waitFor(done::get);
    }

    @SuppressWarnings("unchecked")
    public static void syncSites(Context context) {
        AtomicBoolean done = new AtomicBoolean();
        SiteListTask task = new SiteListTask(context, result -> {
            if (!(result.getData() instanceof EmptyResult)) {
                SiteDetailRepository.getInstance(database()).saveAll((List) result.getData());
            }
            done.set(true);
        });
        // Unlike the market task, no page size is set, so the site task loads with its own
        // default.
        task.load();
        TestApp.waitFor(done::get);
    }
}
