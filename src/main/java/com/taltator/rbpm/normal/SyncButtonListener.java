/*
 * Chooses what the sync button does from two activity flags. A registered phone login gets
 * nothing, other registered users get a confirm dialog, and unregistered users get the user-type
 * spinner opened instead.
 */
package com.taltator.rbpm.normal;

import android.app.AlertDialog;
import android.view.View;
import com.taltator.rbpm.R;

final class SyncButtonListener implements View.OnClickListener {

    final BloodPressActivity activity;

    SyncButtonListener(final BloodPressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.isPhoneLogin && !this.activity.isUnregistered) {// 单机不用同步

        } else if (!this.activity.isUnregistered) {// 弹出同步确认对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            // The dialog cannot be closed with back. It ends only through confirm, which hands
            // over to SyncConfirmListener, or through cancel.
            builder.setMessage(activity.getResources().getString(R.string.mainSynch))
                    .setCancelable(false)
                    .setTitle(activity.getResources().getString(R.string.alert))
                    .setPositiveButton(
                            activity.getResources().getString(R.string.confirm),
                            new SyncConfirmListener(this))
                    .setNegativeButton(
                            activity.getResources().getString(R.string.cancel),
                            new CancelDialogListener(this));
            final AlertDialog alert = builder.create();
            alert.show();

        } else if (this.activity.isUnregistered) {

            this.activity.spinner.performClick();
        }

    }
}
