/*
 * Closes the report-detail activity when the user presses any button of a dialog that uses it as
 * its click listener.
 */
package com.taltator.rbpm.usercent.report;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final ReportDetailHandler handler;

    FinishOnClickListener(ReportDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.activity.finish();

    }
}
