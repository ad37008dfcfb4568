/*
 * Signs in as user 2 and hands the service a new token through onNewToken. The test waits until
 * the userFirebaseInfo records of the "pharmaws" store hold one with that Token and UserId 2. Both
 * fields must match, so the token stored under another user would not pass.
 */
package com.dalveno.generic.fcm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Json;
import testing.TestApp;

/**
 * A new push token of the device is registered on the server for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @Test
    public void newTokenIsRegisteredForTheUser() {
        TestApp.signIn(2);
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-device-42");

        TestApp.waitFor(() -> TestApp.backend().store("pharmaws").records("userFirebaseInfo").stream()
                .anyMatch(r -> "fcm-device-42".equals(Json.getString(r, "Token")) && Json.getLong(r, "UserId", 0) == 2));
    }
}
