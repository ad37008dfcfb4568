/*
 * Exercises the change-password screen, opened inside HomeActivity, against the backend's stored
 * credential for user 1, which credential() reads and rewrites. submit() types the current and new
 * passwords and clicks the change button. The tests then poll with TestApp.waitFor until the
 * stored record or the latest dialog shows the outcome. A passing change alters that shared
 * record, so restorePassword runs after every test and sets "rahim@1234" back for the tests that
 * follow.
 */
package com.dalveno.generic.ui.profile;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Json;
import testing.TestApp;

/**
 * The user changes their password on its screen: the stand-in keeps the new one after checking
 * the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    /**
     * Returns the live stored JSON object, so addProperty on it changes what the backend holds.
     */
    private static JsonObject credential() {
        return TestApp.stored("pharmaws", "userCredential", 1);
    }

    @After
    public void restorePassword() {
        // Runs even when a test fails midway, so a half-finished change cannot leave a different
        // password for later tests.
        credential().addProperty("Password", "rahim@1234");
    }

    private static ChangePasswordFragment open() {
        HomeActivity activity = TestApp.home().get();
        return TestApp.open(activity, R.id.dest_change_password, null);
    }

    /**
     * Reads the android.R.id.message text of the most recently shown dialog, which is the newest
     * one when several have opened.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void submit(ChangePasswordFragment screen, String current, String next) {
        TextView old = screen.requireView().findViewById(R.id.et_old_password);
        TextView now = screen.requireView().findViewById(R.id.et_new_password);
        old.setText(current);
        now.setText(next);
        screen.requireView().findViewById(R.id.btn_change_password).performClick();
    }

    @Test
    public void passwordIsChanged() {
        ChangePasswordFragment screen = open();
        submit(screen, "rahim@1234", "dhaka#2025");

        // The request finishes off the main thread, so the stored password is polled for rather
        // than read once.
        TestApp.waitFor(() -> "dhaka#2025".equals(Json.getString(credential(), "Password")));
        // A progress dialog shows first; the answer's dialog follows.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && !dialogMessage().isEmpty());
        assertEquals("Your password has been changed", dialogMessage());
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedAndAnEmptyOneNeverSent() {
        ChangePasswordFragment screen = open();
        // The changePassword requests are counted before the empty submit, so the count afterwards
        // proves that no request was added.
        long sent = changeRequests();
        submit(screen, "", "dhaka#2025");
        // Draining the main looper lets the validation dialog show before its message is read.
        TestApp.idle();
        assertEquals("Enter your current password", dialogMessage());
        assertEquals(sent, changeRequests());

        submit(screen, "not-my-password", "dhaka#2025");
        TestApp.waitFor(() -> dialogMessage().equals("The current password is not correct"));
        // After the refusal, the stored password is still the original one.
        assertEquals("rahim@1234", Json.getString(credential(), "Password"));
    }

    /**
     * The log is read while holding its lock because the backend appends to it from its own
     * thread; each line containing "user/changePassword" counts as one request.
     */
    private static long changeRequests() {
        synchronized (TestApp.backend().log) {
            return TestApp.backend().log.stream().filter(l -> l.contains("user/changePassword")).count();
        }
    }
}
