/*
 * Receives Firebase Cloud Messaging data messages and new tokens. onMessageReceived copies Title,
 * Body, Type and Id into instance fields and stamps the local time. For APP_UPDATE it parses
 * Payload on a new thread into an organization saved via UserSession. It then flags a received
 * notice, stores a Contact record, and posts a notification whose tap target depends on the type.
 * showNotification reads id and both helpers read context from fields, so they rely on
 * onMessageReceived having set them first. onNewToken registers the token only when a user is
 * signed in.
 */
package com.dalveno.generic.fcm;

import app.db.model.Contact;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.repository.ProductRepository3;
import app.support.NotificationHelper;
import app.support.NotificationState;
import app.support.UserSession;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import util.DateUtils;
import app.util.StringUtils;
import userfirebase.UserFirebaseAddTask;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	/**
	 * These fields are overwritten by each message and are not cleared between messages.
	 */
	private String title;
	private String body;
	private String sentAt;
	private String type;
	private String id;

	private Context context;

	/**
	 * Every one of the five string keys and "Id" must be present, because getLong and getString
	 * throw JSONException for a missing key. The catch then skips the whole save. Empty values
	 * become null: for example, OrganizationName "" and OrganizationCode "X" give name null and
	 * code "X".
	 */
	private void saveOrganizationFromPayload(String payload) {
		try {
			JSONObject json = new JSONObject(payload);

			long organizationId = json.getLong("Id");
			String organizationName = null;
			String organizationCode = null;
			String androidAppVersion = null;
			String androidAppUrl = null;
			String minimumAndroidAppVersion = null;

			if (StringUtils.isNotEmpty(json.getString("OrganizationName"))) {
				organizationName = json.getString("OrganizationName");
			}
			if (StringUtils.isNotEmpty(json.getString("OrganizationCode"))) {
				organizationCode = json.getString("OrganizationCode");
			}
			if (StringUtils.isNotEmpty(json.getString("AndroidAppVersion"))) {
				androidAppVersion = json.getString("AndroidAppVersion");
			}
			if (StringUtils.isNotEmpty(json.getString("AndroidAppUrl"))) {
				androidAppUrl = json.getString("AndroidAppUrl");
			}
			if (StringUtils.isNotEmpty(json.getString("MinimumAndroidAppVersion"))) {
				minimumAndroidAppVersion = json.getString("MinimumAndroidAppVersion");
			}

			OrganizationDTO org = new OrganizationDTO();
			org.setId(organizationId);
			org.setName(organizationName);
			org.setCode(organizationCode);
			org.setAndroidAppUrl(androidAppUrl);
			org.setAndroidAppVersion(androidAppVersion);
			org.setMinimumAndroidAppVersion(minimumAndroidAppVersion);

			UserSession.saveOrganization(context, org);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A NOTICE type with a non-empty id opens notice details. A missing type, or any type other
	 * than APP_UPDATE, opens the notification list. APP_UPDATE relaunches HomeActivity.
	 */
	private void showNotification(String title, String body, String notificationType) {
		NavDeepLinkBuilder deepLinkBuilder = null;
		Bundle bundle = null;
		PendingIntent pendingIntent = null;
		if (StringUtils.isNotEmpty(notificationType) && StringUtils.equalsIgnoreCase(notificationType, "NOTICE")
				&& StringUtils.isNotEmpty(id)) {
			bundle = new Bundle();
			NoticeBoardDTO dto = new NoticeBoardDTO();
			// Long.valueOf throws NumberFormatException for a non-numeric id, and nothing here
			// catches it.
			dto.setId(Long.valueOf(id));
			bundle.putSerializable("notice", dto);
			deepLinkBuilder = new NavDeepLinkBuilder(context).setComponentName(HomeActivity.class)
					.setGraph(R.navigation.navigation_graph)
					.setDestination(R.id.dest_notice_details)
					.setArguments(bundle);
			pendingIntent = deepLinkBuilder.createPendingIntent();
		} else if (StringUtils.isEmpty(notificationType)
				|| StringUtils.isNotTrue(StringUtils.isNotEmpty(notificationType)
						&& StringUtils.equalsIgnoreCase(notificationType, "APP_UPDATE"))) {
			// Untyped and non-update messages open the notification list
			bundle = new Bundle();
			deepLinkBuilder = new NavDeepLinkBuilder(context).setComponentName(HomeActivity.class)
					.setGraph(R.navigation.navigation_graph)
					.setDestination(R.id.dest_notification)
					.setArguments(bundle);
			pendingIntent = deepLinkBuilder.createPendingIntent();
		} else {
			// Reached only when the type equals APP_UPDATE, ignoring case.
			Intent intent = new Intent(this, HomeActivity.class);
			int flag = PendingIntent.FLAG_UPDATE_CURRENT;
			// Android 12 (API level 31, S) and later require an explicit mutability flag on
			// PendingIntents.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				flag = flag | PendingIntent.FLAG_IMMUTABLE;
			}
			// CLEAR_TASK with NEW_TASK drops the existing task, so HomeActivity starts as its
			// root.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// Request code 0 with FLAG_UPDATE_CURRENT means repeated update notifications share
			// one PendingIntent and update it in place.
			pendingIntent = PendingIntent.getActivity(this, 0, intent, flag);
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "NOTICE_BACKGROUND_PULLER")
				.setSmallIcon(R.drawable.logo_biz_motion)
				.setContentTitle(title)
				.setContentText(body)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);

		NotificationHelper.createNoticeChannel(context);
		// The int cast keeps the low 32 bits of the millisecond clock, giving most notifications
		// distinct ids. Two posted in the same millisecond share an id, so the second replaces the
		// first.
		NotificationManagerCompat.from(context).notify((int) System.currentTimeMillis(), builder.build());

	}

	private void handleNewToken(String token) {
		// The token is registered for the signed-in user; before sign-in there is no one to register it for.
		if (UserSession.getUser(this) == null) return;
		UserFirebaseAddTask task = new UserFirebaseAddTask(this, null);
		task.setUser(UserSession.getUser(this));
		task.setToken(token);
		task.load();
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Set before anything else because both helpers read this field.
		context = getApplicationContext();

		DalveNoApplication dalveNoApplication = (DalveNoApplication) getApplication();
		// The cast throws ClassCastException if the application class is not DalveNoApplication.
		ProductRepository3 productRepository = ProductRepository3.getInstance(dalveNoApplication.getDatabase());

		// Messages with an empty data map are ignored here, so nothing is stored and nothing is
		// shown.
		if(!remoteMessage.getData().isEmpty()) {
			title = remoteMessage.getData().get("Title");
			body = remoteMessage.getData().get("Body");
			type = remoteMessage.getData().get("Type");
			id = remoteMessage.getData().get("Id");
			Calendar calendar = Calendar.getInstance();
			// Records receipt time on the device, not the time the message was sent.
			sentAt = DateUtils.formatDateTime(calendar);
			if (StringUtils.isNotEmpty(type) && StringUtils.equalsIgnoreCase(type, "APP_UPDATE")) {
				String payload = remoteMessage.getData().get("Payload");
				if(payload != null) {
					// Runs on its own thread, so the notification below is posted without waiting
					// for the save.
					new Thread(()-> saveOrganizationFromPayload(payload)).start();
				}
			}
			NotificationState.setReceived(this, true);
			// Contact fields are reused for the notice: jobTitle holds the title, department the
			// body and office the receipt time.
			Contact contact = new Contact();
			contact.setJobTitle(title);
			contact.setDepartment(body);
			contact.setOffice(sentAt);
			productRepository.saveProduct(contact);
			showNotification(title, body, type);
		}
	}

	@Override
	public void onNewToken(String token) {
		handleNewToken(token);
	}

	/**
	 * doWork returns success at once and does no work.
	 */
	public static class MyWorker extends Worker {
		public MyWorker(Context context, WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@Override
		public ListenableWorker.Result doWork() {
			return ListenableWorker.Result.success();
		}

	}
}
