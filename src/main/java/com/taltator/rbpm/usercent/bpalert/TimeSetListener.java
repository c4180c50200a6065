/*
 * Receives the time chosen in a picker opened by BloodPressAlertActivity, writes it into the
 * activity's alarm list, then redraws the rows and saves the list. An edit (isNewAlarm false)
 * overwrites the tapped row's text and rebuilds the list from all six row texts. An add appends
 * the time unless it equals the static lastTime.
 */
package com.taltator.rbpm.usercent.bpalert;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Time set listener
 */
final class TimeSetListener implements TimePickerDialog.OnTimeSetListener  {
    final BloodPressAlertActivity activity;
	private final boolean isNewAlarm;
	private final TextView timeText ;
	TimeSetListener(final BloodPressAlertActivity activity,boolean isNewAlarm,TextView timeText){
        this.activity = activity;
		this.isNewAlarm = isNewAlarm;
		this.timeText = timeText;
	}
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		
		String time = BloodPressAlertActivity.formatTime(hourOfDay, minute);

		if(!isNewAlarm){			
			List ts = new ArrayList();
			ts.clear();
			// The rebuilt list keeps row order and skips empty texts, which is why refreshTimeRows
			// must clear hidden rows.
			if(this.timeText!=null) {
				timeText.setText(time);
	       
				String time1= activity.time1Text.getText().toString();
				String time2= activity.time2Text.getText().toString();
				String time3= activity.time3Text.getText().toString();
				String time4= activity.time4Text.getText().toString();
				String time5= activity.time5Text.getText().toString();
				String time6= activity.time6Text.getText().toString();
				
				if(time1 != null && !time1.equals("")) ts.add(time1);
				if(time2 != null && !time2.equals("")) ts.add(time2);
				if(time3 != null && !time3.equals("")) ts.add(time3);
				if(time4 != null && !time4.equals("")) ts.add(time4);
				if(time5 != null && !time5.equals("")) ts.add(time5);
				if(time6 != null && !time6.equals("")) ts.add(time6);
			}
			
	         activity.alarmTimes.clear();

			activity.alarmTimes =	ts;
			
	        activity.refreshTimeRows(activity.alarmTimes);
	        
	        activity.saveAlarms(activity.alarmTimes);

		}else{
			// Example: adding 08:00 twice without touching a row ignores the second add, since
			// only onClick and onCreate clear lastTime.
			if(time.equals(BloodPressAlertActivity.lastTime)) return; // ignore adding the same time twice in a row
			
			BloodPressAlertActivity.lastTime = time;

			activity.alarmTimes.add(time);
			
			activity.refreshTimeRows(activity.alarmTimes);
			
			activity.saveAlarms(activity.alarmTimes);

		}
	}

}//TimeSetListener
