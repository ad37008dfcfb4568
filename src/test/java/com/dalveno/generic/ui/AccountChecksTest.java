/*
 * Covers two checks run as the app opens. Each test changes a seeded record of the "pharmaws"
 * store and restores it in finally, so later tests see the seeded value. The first marks user 1
 * inactive, opens home, and waits for the status request and a dialog with its message. The second
 * raises the organization's app version and runs SyncActivity until it starts HomeActivity. It
 * builds HomeActivity from that intent and expects an install dialog whose button opens the app
 * URL with ACTION_VIEW.
 */
package com.dalveno.generic.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/**
 * What the server says about the account when the app opens: whether the user may go on, and
 * whether a newer app version is to be installed.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

    @Test
    public void aRefusedAccountIsToldSo() {
        JsonObject user = TestApp.stored("pharmaws", "user", 1);
        // The store record is changed in place, so the status request reads Active false.
        user.addProperty("Active", false);
        try {
            TestApp.home();
            TestApp.waitForRequest("GET pharmaws/user/status");
            // Matches any showing dialog whose message view is a TextView with exactly this text.
            TestApp.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                    && d.findViewById(android.R.id.message) instanceof TextView
                    && "UserStatusTask: Details not found".equals(
                            ((TextView) d.findViewById(android.R.id.message)).getText().toString())));
        } finally {
            // Removes the key rather than setting it true, which returns the record to its seeded
            // form.
            user.remove("Active");
        }
    }

    @Test
    public void aNewerAppVersionFromTheSyncIsOfferedOnTheDashboard() {
        JsonObject organization = TestApp.stored("pharmaws", "organization", 1);
        organization.addProperty("AndroidAppVersion", "2.18.0");
        try {
            TestApp.signIn(1);
            SyncActivity sync = Robolectric.buildActivity(SyncActivity.class).setup().get();
            // Waits until sync has asked to start the next activity, then checks that it is
            // HomeActivity.
            TestApp.waitFor(() -> shadowOf(sync).peekNextStartedActivity() != null);
            Intent next = shadowOf(sync).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

            Robolectric.setupContentProvider(PicassoProvider.class);
            // HomeActivity is built from the intent sync produced, so it starts as it would after
            // a real sync.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            TestApp.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> d.isShowing() && d.findViewById(R.id.btn_install) != null));
            // Clicks the install button of the first shown dialog that has one, the same condition
            // the wait used.
            ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btn_install) != null)
                    .findFirst().get().findViewById(R.id.btn_install).performClick();
            Intent install = shadowOf(home).getNextStartedActivity();
            // The install button must open the organization's app URL with a view intent.
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("https://example.org/app.apk", install.getDataString());
        } finally {
            // Puts the organization back on its seeded version so later tests do not see an update
            // offered.
            organization.addProperty("AndroidAppVersion", "2.17.2");
        }
    }
}
