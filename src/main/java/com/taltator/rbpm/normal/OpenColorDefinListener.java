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
        Intent int_u = new Intent();
        int_u.setClass(this.activity, ColorDefinActivity.class);
        int_u.putExtra("BPLEVEL", BloodPressActivity.lastBpLevel);
        int_u.putExtra("recentBPDate", BloodPressActivity.lastRecordDate);
        this.activity.startActivity(int_u);
    }
}
