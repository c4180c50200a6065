/*
 * Opens a new-alarm time picker when the add button is tapped, but only while testEnabled is not 0
 * and fewer than maxAlarms (6) times are listed; at the limit it shows a toast instead.
 */
package com.taltator.rbpm.usercent.bpalert;

import android.view.View;

/**
 * Click listener for the add time button 
 */
final class AddTimeClickListener implements View.OnClickListener {

    final BloodPressAlertActivity activity;
	
	AddTimeClickListener(final BloodPressAlertActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		
		// If alarms aren't enabled, return
		if (activity.testEnabled == 0) {
			return;
		}
       if(activity.alarmTimes !=null){
    	   if(activity.alarmTimes.size()>= BloodPressAlertActivity.maxAlarms){
    	   activity.toaster.showToast("最多只能设置6次");
           return;   	   
    	   }
   	}
       
		activity.createTimePicker(0,0,true,null).show();
	}
}
