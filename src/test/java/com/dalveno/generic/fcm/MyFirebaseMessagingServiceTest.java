/*
 * Signs in, starts the messaging service and delivers an APP_UPDATE message from a separate
 * thread. It then checks for exactly one notification with the message title. The organization in
 * UserSession must take the payload's app version and download URL. The message body must also
 * arrive as the single row of the LiveData list from ProductRepository3, read through
 * getDepartment.
 */
package com.dalveno.generic.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.OrganizationDTO;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.model.Contact;
import app.repository.ProductRepository3;
import app.support.UserSession;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void appUpdateMessageIsKeptShownAndSavesTheOrganizationsNewVersion() throws Exception {
        TestApp.signIn();
        Context context = TestApp.context();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("Title", "Update available");
        data.putString("Body", "Version 2.18.0 is out");
        data.putString("Type", "APP_UPDATE");
        // The payload is organization JSON; its AndroidAppVersion and AndroidAppUrl are what the
        // session is expected to hold afterwards.
        data.putString("Payload", "{\"Id\":1,\"OrganizationName\":\"Sharif Pharmaceuticals\",\"OrganizationCode\":\"SPL\","
                + "\"AndroidAppVersion\":\"2.18.0\",\"AndroidAppUrl\":\"https://example.org/2.18.0.apk\","
                + "\"MinimumAndroidAppVersion\":\"2.17.2\"}");

        // Firebase delivers messages off the main thread.
        Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        delivery.start();
        // join waits until onMessageReceived returns, so the notification can be asserted without
        // waiting.
        delivery.join();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Update available", shadowOf(shown.get(0)).getContentTitle().toString());

        // The session update may finish after delivery returns, so it is waited for.
        TestApp.waitFor(() -> "2.18.0".equals(versionOf(UserSession.getOrganization(context))));
        assertEquals("https://example.org/2.18.0.apk", UserSession.getOrganization(context).getAndroidAppUrl());

        LiveData<List<Contact>> inbox = ProductRepository3.getInstance(DalveNoApplication.getInstance().getDatabase()).getProducts();
        // The empty observer keeps the LiveData active so its value is loaded and kept current for
        // the wait.
        inbox.observeForever(list -> { });
        TestApp.waitFor(() -> inbox.getValue() != null && inbox.getValue().size() == 1);
        assertEquals("Version 2.18.0 is out", inbox.getValue().get(0).getDepartment());
    }

    /**
     * Null while the session holds no organization, so the wait keeps polling instead of throwing.
     */
    private static String versionOf(OrganizationDTO organization) {
        return organization == null ? null : organization.getAndroidAppVersion();
    }
}
