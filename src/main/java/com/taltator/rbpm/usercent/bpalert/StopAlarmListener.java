package com.taltator.rbpm.usercent.bpalert;

import android.view.View;

/**
 * Click listener for a Stop button
 */
final class StopAlarmListener implements View.OnClickListener {
    final BPAlertNotifActivity activity;

    /**
     * Creates a stop alarm listener for the specified activity
     * @param activity the given activity
     */
    StopAlarmListener(final BPAlertNotifActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {
        // alarmPlayer is static, so this stops whichever player the most recent alert created.
        if(activity.vibrator != null)activity.vibrator.cancel();
		if(BPAlertNotifActivity.alarmPlayer != null) BPAlertNotifActivity.alarmPlayer.stop();
        activity.finish();
    }//onClick

}//StopAlarmListener
