/*
 * Checks the profile screen opened in HomeActivity. The first test changes stored user 1's
 * designation before the screen opens, then waits for the screen and UserSession to show the new
 * value; this proves the profile is fetched again on open. The finally block restores the
 * designation for later tests. The second test clicks the change-photo button, returns an 8x8 PNG
 * through onActivityResult with a registered content URI, and waits until the session user's image
 * path, the stored user and the userImage records all reflect the upload.
 */
package com.dalveno.generic.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.support.UserSession;
import backend.Json;
import testing.TestApp;

/**
 * The user's own profile: reloaded from the server when it opens, and a photo picked from the
 * gallery becomes the profile image.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileInfoFragmentTest {

    /**
     * Reads the text of the TextView with the given id in the fragment's view.
     */
    private static String text(ProfileInfoFragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void profileIsReloadedFromTheServer() {
        JsonObject user = TestApp.stored("pharmaws", "user", 1);
        String designation = Json.getString(user, "Designation");
        user.addProperty("Designation", "Regional Manager");
        try {
            HomeActivity activity = TestApp.home().get();
            ProfileInfoFragment screen = TestApp.open(activity, R.id.dest_profile_info, null);

            // Name and markets are asserted at once, so they are already shown when the screen
            // opens; only the designation has to wait for the reload.
            assertEquals("Rahim Uddin", text(screen, R.id.tv_name));
            assertEquals("Markets: Dhanmondi,Mirpur", text(screen, R.id.tv_markets));
            TestApp.waitFor(() -> "Regional Manager".equals(text(screen, R.id.tv_designation)));
            assertEquals("Regional Manager", UserSession.getDesignation(activity));
        } finally {
            user.addProperty("Designation", designation);
        }
    }

    @Test
    public void pickedPhotoBecomesTheProfileImage() {
        HomeActivity activity = TestApp.home().get();
        ProfileInfoFragment screen = TestApp.open(activity, R.id.dest_profile_info, null);
        screen.requireView().findViewById(R.id.btn_change_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri photo = Uri.parse("content://media/external/images/media/77");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registering the stream lets the content resolver open the URI, so the screen reads real
        // PNG bytes as the picked image.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Calls the fragment's result handler directly with request code 902 and the photo URI as
        // data, instead of routing the result through the activity.
        screen.onActivityResult(902, Activity.RESULT_OK, new Intent().setData(photo));

        // String.valueOf lets the poll handle an image that is still null; the path must start
        // with "images/user/1-" once the upload has gone through.
        TestApp.waitFor(() -> String.valueOf(UserSession.getUser(activity).getImage()).startsWith("images/user/1-"));
        // The session's image path must equal the "Image" field of stored user 1, so both sides
        // agree on the new file.
        assertEquals(UserSession.getUser(activity).getImage(),
                Json.getString(TestApp.stored("pharmaws", "user", 1), "Image"));
        // At least one userImage record shows that the image bytes reached the backend.
        assertTrue(TestApp.backend().store("pharmaws").records("userImage").size() > 0);
    }
}
