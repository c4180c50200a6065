/*
 * Switches the blood pressure test alert on or off from the toggle icon. It flips the activity's
 * testEnabled between 1 and 0, stores the same value under IsBPTestAlert, swaps the icon and the
 * background of all six rows, and calls DrugAlarmScheduler.setBPTestAlarm. The add, edit and
 * delete handlers read testEnabled, so after a toggle to 0 they stop changing times.
 */
package com.taltator.rbpm.usercent.bpalert;

import android.view.View;

import com.taltator.rbpm.R;
import com.taltator.rbpm.drugalert.DrugAlarmScheduler;

/**
 * Click listener for a toggle button
 */
final class ToggleAlertListener implements View.OnClickListener {
    final BloodPressAlertActivity activity;

    /**
     * Creates a toggle listener for the specified activity
     * @param activity the given activity
     */
    ToggleAlertListener(final BloodPressAlertActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {
 		// Any value other than 1 counts as off here, so the else branch turns the alert on.
 		if(activity.testEnabled==1){
			activity.toggleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.notif_icon_off));			
			activity.settings.putInt("IsBPTestAlert", 0);
			activity.testEnabled = 0;
			 activity.row1Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.alert_background_disabled));
			 activity.row2Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.alert_background_disabled));
			 activity.row3Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.alert_background_disabled));	
			 activity.row4Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.alert_background_disabled));
			 activity.row5Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.alert_background_disabled));
			 activity.row6Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.alert_background_disabled));
			// The preference is written before this call, so the scheduler runs after the new
			// state is stored.
			DrugAlarmScheduler.setBPTestAlarm(activity.getApplicationContext());
		}else{
			activity.toggleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.notif_icon_on));
			activity.settings.putInt("IsBPTestAlert", 1);
			activity.testEnabled = 1;
			 // These backgrounds must mirror the disabled ones that onCreate draws when the alert
			 // starts off.
			 activity.row1Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.alert_background));
			 activity.row2Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.alert_background));
			 activity.row3Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.alert_background));	
			 activity.row4Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.alert_background));
			 activity.row5Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.alert_background));
			 activity.row6Layout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.alert_background));
			DrugAlarmScheduler.setBPTestAlarm(activity.getApplicationContext());
		} 
		 
    }

}//ToggleAlertListener
