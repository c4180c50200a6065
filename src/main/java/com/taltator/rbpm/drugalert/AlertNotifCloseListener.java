/*
 * Close button handler for the alert screen: stops any vibration and alarm sound, then finishes
 * the activity.
 */
package com.taltator.rbpm.drugalert;

import android.view.View;

final class AlertNotifCloseListener implements View.OnClickListener {
	final AlertNotifActivity activity;
	AlertNotifCloseListener(AlertNotifActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View view) {
		// The null checks let the close work when vibration or sound was never set up.
		if (activity.vibrator != null)
			activity.vibrator.cancel();
		if (AlertNotifActivity.alarmPlayer != null)
			AlertNotifActivity.alarmPlayer.stop();
		activity.finish();
	}
}
