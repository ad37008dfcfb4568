/*
 * Checks that a message handed to the push-messaging service shows up in the notification inbox.
 * The message is delivered with a Title and Body in its data bundle. The inbox is opened only
 * after delivery has finished. The test then waits until both strings are on screen.
 */
package com.dalveno.generic.ui.notification;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dalveno.generic.fcm.MyFirebaseMessagingService;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.TestApp;

/** The notification inbox shows the messages pushed to the device. */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    @Test
    public void receivedMessageIsListed() throws Exception {
        ActivityController<HomeActivity> controller = TestApp.home();
        HomeActivity activity = controller.get();
        // Robolectric creates and attaches the service, so its onMessageReceived can be called
        // directly.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("Title", "Cycle meeting");
        data.putString("Body", "Meet at the depot at 9");
        // Delivered off the main thread, where Firebase normally calls onMessageReceived. join()
        // makes sure the message has been handled before the inbox opens.
        Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        delivery.start();
        delivery.join();

        TestApp.open(activity, R.id.dest_notification, null);
        TestApp.waitFor(() -> ScreenText.shows(activity, "Meet at the depot at 9"));
        assertTrue(ScreenText.shows(activity, "Cycle meeting"));
        // Takes the activity down through its lifecycle so nothing outlives the test.
        controller.pause().stop().destroy();
    }
}
