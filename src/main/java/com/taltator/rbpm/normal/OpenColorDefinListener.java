/*
 * Opens ColorDefinActivity with the static last blood pressure level and last record date as the
 * BPLEVEL and recentBPDate extras, so the values are those held at click time.
 */
package com.taltator.rbpm.normal;

import android.content.Intent;
import android.view.View;

final class OpenColorDefinListener implements View.OnClickListener {

    final BloodPressActivity activity;

    OpenColorDefinListener(final BloodPressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, ColorDefinActivity.class);
        intent.putExtra("BPLEVEL", BloodPressActivity.lastBpLevel);
        intent.putExtra("recentBPDate", BloodPressActivity.lastRecordDate);
        this.activity.startActivity(intent);
    }
}
