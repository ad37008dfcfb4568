package cleanup;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

/**
 * Empties the user and field-work lookups (user roles, accompany-with roles, tour types and
 * purposes, transports, expense types, daily shifts, visit types, survey and Rx survey types,
 * market levels) before the master-data sync downloads them again, so that afterwards these tables
 * hold only what the server still sends (the sync clears the other tables itself before their
 * downloads).
 * Runs on its own thread once started.
 */
public class LocalCleanupTask5 extends Thread {
    private final Context context;

    public LocalCleanupTask5(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AppDatabase database = ((DalveNoApplication) context.getApplicationContext()).getDatabase();
        database.userRoleDao().deleteAll();
        database.userRoleVisitDao().deleteAll();
        database.tourTypeDao().deleteAll();
        database.solteTorDao().deleteAll();
        database.transportDao().deleteAll();
        database.expenseTypeDao().deleteAll();
        database.dailyShiftDao().deleteAll();
        database.visitTypeDao().deleteAll();
        database.surveyTypeDao().deleteAll();
        database.quavoLorTypeDao().deleteAll();
        database.marketLevelDao().deleteAll();
    }
}
