/*
 * Dismisses the activity's alertDialog field as it stands at click time, so it closes whichever
 * dialog the activity holds then.
 */
package com.taltator.rbpm.normal;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final BloodPressActivity activity;

    DismissClickListener(final BloodPressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.alertDialog.dismiss();
    }
}
