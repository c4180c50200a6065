/*
 * Applies a user-type spinner choice. The position is stored through the record DAO and as
 * selectedIndex, the readouts are zeroed, the latest record is reloaded, and the choice is saved
 * under UserTypeSetting.
 */
package com.taltator.rbpm.normal;

import android.view.View;
import android.widget.AdapterView;

final class UserTypeSelectListener implements AdapterView.OnItemSelectedListener {

    final BloodPressActivity activity;

    UserTypeSelectListener(final BloodPressActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view,
            int position, long id) {

        this.activity.recordDao.updateUserType(position);
        this.activity.selectedIndex = position;
        // Zeroing the readouts first keeps the previous type's numbers from remaining on screen.
        this.activity.systolicText.setText("0");
        this.activity.diastolicText.setText("0");
        this.activity.pulseText.setText("0");
        this.activity.gapText.setText("0");
        BloodPressActivity.showLatestRecord(this.activity, false);
        this.activity.prefs.putInt("UserTypeSetting",
                this.activity.selectedIndex);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {

    }
}
