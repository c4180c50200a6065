/*
 * Posts a refill reminder notification that opens SplashScreen when tapped, choosing the message
 * from the notifyDays extra and passing that value on to SplashScreen.
 */
package com.taltator.rbpm.usercent.bpalert;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taltator.rbpm.R;
import com.taltator.rbpm.normal.SplashScreen;

/**
 * Receiver as a way to launch an Alert
 */
public class UserNotifTestReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// get the notification manager
		int notifyDays = intent.getIntExtra("notifyDays", 3);
		NotificationManager mNotificationMgr = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// define the message we want to display
		CharSequence text = context.getText(R.string.refill_title);

		Notification.Builder notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.drug_launcher).setTicker(text);

		notification.setDefaults(Notification.DEFAULT_ALL);
		notification.setAutoCancel(true);
		notification.setLights(0xff0000ff, 5000, 0);

        // init the main intent
		Intent launchIntent = new Intent(context, SplashScreen.class);
		launchIntent.putExtra("notifyDays", notifyDays);
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_UPDATE_CURRENT with request code 0 replaces the extras of a matching pending
		// intent, so SplashScreen receives the latest notifyDays.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// notifyDays defaults to 3 when the extra is missing; 7 picks the one-week text, 15 the
		// half-month text, and any other value keeps the general reminder.
		CharSequence contentText = context.getText(R.string.refill_reminder);
		if (notifyDays == 7)
			contentText = context.getText(R.string.refill_reminder_one_week);
		else if (notifyDays == 15)
			contentText = context.getText(R.string.refill_reminder_half_month);

		notification.setContentTitle(text).setContentText(contentText)
				.setContentIntent(contentIntent);
		// The fixed id 10001 means a new reminder replaces one still shown instead of adding
		// another.
		mNotificationMgr.notify(10001, notification.build());

		Log.e("UserNotifTestReceiver", "UserNotifTestReceiver ");
	}
}
