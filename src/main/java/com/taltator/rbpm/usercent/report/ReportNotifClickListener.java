/*
 * On click, silences the notification screen's alert by cancelling its vibration and stopping the
 * shared static media player when present. It then opens the monthly report screen and finishes
 * the notification activity so it leaves the back stack.
 */
package com.taltator.rbpm.usercent.report;

import android.content.Intent;
import android.view.View;

final class ReportNotifClickListener implements View.OnClickListener {
    final ReportNotifActivity activity;

    ReportNotifClickListener(ReportNotifActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        if (activity.vibrator != null) {
            activity.vibrator.cancel();
        }
        if (ReportNotifActivity.mediaPlayer != null) {
            ReportNotifActivity.mediaPlayer.stop();
        }
        Intent intent = new Intent();
        intent.setClass(activity, MonthReportActivity.class);
        activity.startActivity(intent);
        activity.finish();

    }
}
