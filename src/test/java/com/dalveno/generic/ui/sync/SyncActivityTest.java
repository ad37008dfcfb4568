/*
 * Robolectric tests that start SyncActivity as the login screen would and watch how it ends. With
 * a valid session, the sync must launch HomeActivity and finish, leaving the expected rows and
 * settings in the database. With an expired token, it must stop after the user data stage and
 * store a new token. Each test signs in through TestApp first, builds the activity with startSync,
 * and polls with TestApp.waitFor because the sync completes on background threads. Database checks
 * go through count, which runs its query off the main thread.
 */
package com.dalveno.generic.ui.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.model.enums.ConfigKey;
import app.support.SettingsHelper;
import app.support.TokenStore;
import app.support.UserSession;
import testing.TestApp;

/**
 * The app's first screen: after sign-in the master-data sync downloads the user and every list the
 * user may see into the local database, then opens HomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {
    /**
     * Application context used by the intent, the settings reads and the token store in both
     * tests.
     */
    private final Context context = TestApp.context();

    private ActivityController<SyncActivity> startSync() {
        // The from_login extra is set to true so onCreate receives the same intent the login
        // screen sends. setup() runs create, start and resume, and callers take the activity from
        // the controller with get().
        Intent intent = new Intent(context, SyncActivity.class).putExtra("from_login", true);
        return Robolectric.buildActivity(SyncActivity.class, intent).setup();
    }

    /** Rows of the app's database that meet the condition, read off the main thread as Room asks. */
    private static long count(String table, String where) {
        try {
            // The query is submitted to a new single thread and the method blocks on get(). The
            // caller still gets the count synchronously without running the query on the main
            // thread.
            return Executors.newSingleThreadExecutor().submit(() -> {
                try (Cursor c = DalveNoApplication.getInstance().getDatabase()
                        .query("SELECT COUNT(*) FROM " + table + " WHERE " + where, null)) {
                    // COUNT(*) always yields exactly one row, so moving to it needs no check. For
                    // example, count("degrees", "1") returns the size of the whole table.
                    c.moveToFirst();
                    return c.getLong(0);
                }
            }).get();
        } catch (Exception e) {
            // Any failure, whether an SQL error or an interrupted wait, becomes an AssertionError
            // so the calling test fails without declaring checked exceptions.
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the status text of the row at index inside ll_status. Rows are added one per sync
     * stage in order, so index 0 is the user data stage; an index past the last row throws.
     */
    private static String rowText(SyncActivity activity, int index) {
        LinearLayout rows = activity.findViewById(R.id.ll_status);
        return ((TextView) rows.getChildAt(index).findViewById(R.id.status_text)).getText().toString();
    }

    @Test
    public void syncFillsTheDatabaseAndOpensHome() {
        TestApp.signIn(1);
        SyncActivity activity = startSync().get();

        // Polls until an activity start has been recorded, since the sync finishes asynchronously.
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("User data: Completed", rowText(activity, 0));
        // The streamed doctor book holds the doctors of the user's markets (Dhanmondi, Mirpur).
        TestApp.waitFor(() -> count("doctors", "id IN (501, 502, 504)") == 3
                && count("products", "id BETWEEN 101 AND 106") == 6 && count("markets", "1") == 6
                && count("chemists", "id IN (701, 702, 703)") == 3 && count("degrees", "1") == 4);
        // A doctor outside those markets must not be stored.
        assertEquals(0, count("doctors", "id = 503"));
        // One query checks that the stored total equals the real number of doctor rows, casting
        // the text value of that key to an integer.
        assertEquals(1, count("shared_pref_table", "`key` = 'SHARED_PREF_TOTAL_DOCTORS_KEY' AND CAST(value AS INTEGER) = (SELECT COUNT(*) FROM doctors)"));
        assertTrue(SettingsHelper.getBooleanSetting(context, ConfigKey.CALCULATE_VAT));
        assertEquals(11, SettingsHelper.getIntSetting(context, ConfigKey.NUMBER_OF_DIGITS_OF_MOBILE_NUMBER));
        assertEquals("SPL", UserSession.getOrganizationCode(context));
    }

    @Test
    public void anExpiredTokenStopsTheSyncAtTheUserDataAndIsRenewed() {
        TestApp.signIn(1);
        TokenStore.saveToken(context, "expired", "refresh-1");
        SyncActivity activity = startSync().get();

        // The row is read fresh on each poll because its text changes as the stage runs.
        TestApp.waitFor(() -> rowText(activity, 0).endsWith("Failed"));
        assertEquals("User data: Failed", rowText(activity, 0));
        // Only one status row exists, so no later stage started after the user data failed.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_status)).getChildCount());
        // No activity was launched and the screen stays open, so the user remains on the sync
        // screen.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isFinishing());
        // The refresh token is exchanged at the token endpoint; the next sync goes through.
        TestApp.waitFor(() -> "token-1".equals(TokenStore.getToken(context)));
    }
}
