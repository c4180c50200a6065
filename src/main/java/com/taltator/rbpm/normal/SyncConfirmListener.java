/*
 * Handles the confirm button of the sync dialog. With no network it shows a connection failure
 * toast and stops; otherwise it asks the activity's session manager for ACTION_SYNC_BP_DATA.
 */
package com.taltator.rbpm.normal;

import android.content.DialogInterface;
import android.widget.Toast;

import com.taltator.rbpm.R;
import com.taltator.rbpm.session.SessionManager;
import com.taltator.rbpm.util.HttpUtil;

final class SyncConfirmListener implements DialogInterface.OnClickListener {

    final SyncButtonListener parent;

    SyncConfirmListener(final SyncButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The activity is reached through the SyncButtonListener that built this dialog, so the
        // check and the request use that listener's activity.
        if (!HttpUtil.isNetworkAvailable(this.parent.activity)) {
            Toast.makeText(this.parent.activity,
                    this.parent.activity.getResources().getText(R.string.connect_fail),
                    Toast.LENGTH_SHORT).show();
        } else {
            this.parent.activity.sessionManager.requestAction(SessionManager.ACTION_SYNC_BP_DATA);
        }
    }
}
