/*
 * Dialog button handler that takes no action of its own, so the button only closes the dialog
 * through the dialog's own handling.
 */
package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    final UserCenterActivity activity;

    NoOpDialogListener(final UserCenterActivity usercenteractivity) {
        activity = usercenteractivity;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
    	// Nothing to do here
    }
}
