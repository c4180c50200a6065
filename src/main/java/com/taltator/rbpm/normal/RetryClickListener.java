/*
 * Dialog button handler that reopens the user-type spinner by simulating a click on it, while the
 * dialog closes itself.
 */
package com.taltator.rbpm.normal;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final BloodPressActivity activity;

    RetryClickListener(final BloodPressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        this.activity.spinner.performClick();
    }
}
