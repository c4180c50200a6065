/*
 * Closes the dialog whose button was pressed through cancel(), which also triggers any cancel
 * listener attached to that dialog.
 */
package com.taltator.rbpm.normal;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {

    final BloodPressActivity activity;

    CloseDialogListener(final BloodPressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
