/*
 * Dialog button handler that calls cancel(), so any cancel listener registered on the dialog runs
 * as well as the dialog closing.
 */
package com.taltator.rbpm.normal;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final SyncButtonListener parent;

    CancelDialogListener(final SyncButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
