/*
 * Lets the user keep up to six blood pressure test times and switch the reminder on or off,
 * storing each change through DatabaseHelper2 and then asking DrugAlarmScheduler to reschedule.
 * onCreate wires six fixed rows, loads the stored times into alarmTimes and draws them. The add
 * button, the row taps and the picker listener all change alarmTimes, then call refreshTimeRows
 * and saveAlarms in that order. The row TextViews double as state, because an edit reads the times
 * back from them. The add and row handlers return early while testEnabled is 0, which
 * ToggleAlertListener flips.
 */
package com.taltator.rbpm.usercent.bpalert;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.drugalert.DrugAlarmScheduler;
import com.taltator.rbpm.model.KeyValue;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.Logger;
import com.taltator.rbpm.util.Preferences;
import com.taltator.rbpm.util.ServiceImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BloodPressAlertActivity extends Activity implements View.OnClickListener {

	LinearLayout timeContainer = null;

	public static boolean enabled = false;
	/**
	 * Set to the stored list size in onCreate and to 0 when refreshTimeRows gets null; the add
	 * limit is checked against alarmTimes.size() instead.
	 */
	static int alarmCount = 0;
	/**
	 * Equals the number of rows; AddTimeClickListener refuses to add once alarmTimes holds this
	 * many, and refreshTimeRows can only show six entries.
	 */
	static int maxAlarms = 6;
    int stateFlag = 1; 
    
	int slotOneCode = 1000;
	int slotTwoCode = 2000;
	int slotThreeCode = 3000;
	
    /**
     * Used by AddTimeClickListener to show the limit toast.
     */
    ServiceImpl toaster = null;
    int selectedIndex = 0;
    /**
     * Static, so it outlives a single TimeSetListener; it holds the last time added and blocks an
     * identical add right after, until onCreate or onClick clears it.
     */
    static String lastTime = "";

	/** Containers of the alarm time rows */
	RelativeLayout row1Layout = null;
	RelativeLayout row2Layout = null;
	RelativeLayout row3Layout = null;
	RelativeLayout row4Layout = null;
	RelativeLayout row5Layout = null;
	RelativeLayout row6Layout = null;

	/** Time text of each alarm row */
	TextView time1Text = null;
	/**
	 * The time texts are read back by onClick and TimeSetListener, so the displayed text is the
	 * source for edits and deletes, not just a view of alarmTimes.
	 */
	TextView time2Text = null;
	TextView time3Text = null;
	TextView time4Text = null;
	TextView time5Text = null;
	TextView time6Text = null;
	/** AM/PM text of each alarm row */
	private TextView ampm1Text = null;
	private TextView ampm2Text = null;
	private TextView ampm3Text = null;
	private TextView ampm4Text = null;
	private TextView ampm5Text = null;
	private TextView ampm6Text = null;

	/**
	 * Holds IsBPTestAlert, which ToggleAlertListener also writes.
	 */
	Preferences settings = null;
	ImageView toggleIcon = null;
	
	private DatabaseHelper2 userManager = null;
    /**
     * Raw list of HH:mm strings in row order, shared with the listeners; on each edit
     * TimeSetListener clears this list and puts a new one in its place, so keep no other reference
     * to it.
     */
    List alarmTimes;
    /**
     * 1 when the reminder is on and 0 when it is off; loaded from IsBPTestAlert with a default of
     * 1.
     */
    int testEnabled;
	/**
	 * Creates a dialog for the timepicker UI, starting at the current time
	 * when hour and minute are both 0
	 */

	final Dialog createTimePicker(int hour, int minute, boolean isNewAlarm, TextView timeText) {
		final Calendar c = Calendar.getInstance();
		Dialog timeDialog = null;
		
			// A stored 00:00 parses to 0 and 0, so editing that row opens the picker at the
			// current time, while other values open at the given time; both dialogs use 24-hour
			// mode and are shown by the caller.
			if (hour == 0 && minute == 0) {
				timeDialog = new TimePickerDialog(this, new TimeSetListener(this,
						isNewAlarm, timeText),
						c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
						true);
			} else {
				timeDialog = new TimePickerDialog(this, new TimeSetListener(this,
						isNewAlarm, timeText), hour, minute, true);
			}

		return timeDialog;
	}

	/**
	 * Formats a time to minutes and hours
	 * 
	 * @return time in format like 09:05
	 */

	public static String formatTime(int hour, int minute) {
		// Each part is padded to two digits, e.g. (14, 3) gives 14:03 and (0, 7) gives 00:07, the
		// HH:mm shape that getAmPm and onClick split on the colon.
		StringBuffer sb = new StringBuffer();

		if (hour < 10) {
			sb.append("0" + hour);
		} else {
			sb.append(hour);
		}

		sb.append(":");

		if (minute < 10) {
			sb.append("0" + minute);
		} else {
			sb.append(minute);
		}

		return sb.toString();
	}

	/**
	 * Returns the time unchanged when which is 103, otherwise AM or PM for a
	 * time in 24 hour format; an empty string when it cannot be determined
	 */

	private static String getAmPm(String stringTime, int which) {
		if (stringTime == null) {
			return "";
		}
		// refreshTimeRows passes 103 for the time column and 104 for the AM/PM column.
		if (which == 103) {
			return stringTime;
		}
		
		if (stringTime.contains(":")) {
			String[] times = stringTime.split(":");

			try {
				// Example: 12:30 gives PM and 00:15 gives AM; text with no colon or a non-numeric
				// hour gives an empty string.
				int hourInt = Integer.parseInt(times[0]);
				if (hourInt >= 12) {
					return "PM";
				} else {
					return "AM";
				}
			} catch (Exception e) {
				return "";
			}
		}
		return "";
	}

	/**
	 * Refreshes the time rows list display to include changes
	 */
	final void refreshTimeRows(List times) {
        // All rows are hidden first so a row whose entry was removed disappears; only rows that
        // have an entry are shown again below.
        row1Layout.setVisibility(View.GONE);   
        row2Layout.setVisibility(View.GONE);  
        row3Layout.setVisibility(View.GONE); 
        row4Layout.setVisibility(View.GONE);  
        row5Layout.setVisibility(View.GONE); 
        row6Layout.setVisibility(View.GONE);  
        
        // Clearing matters because TimeSetListener collects every non-empty row text, so stale
        // text in a hidden row would be saved again.
        time1Text.setText("");
        time2Text.setText("");
        time3Text.setText("");
        time4Text.setText("");
        time5Text.setText("");
        time6Text.setText("");        
        
        if(times == null){
        	alarmCount = 0;
        }

		// Entry i goes to row i+1; entries after the sixth have no case and are not shown.
		for (int i = 0; i < times.size(); i++) {
			switch(i){
			 case 0: 
		    	 row1Layout.setVisibility(View.VISIBLE);
		    	 time1Text.setText(getAmPm((String)times.get(0),103));
		    	 ampm1Text.setText(getAmPm((String)times.get(0),104));
		    	 break;
	    	 case 1: 
		    	 row2Layout.setVisibility(View.VISIBLE);
		    	 time2Text.setText(getAmPm((String)times.get(1),103));
		    	 ampm2Text.setText(getAmPm((String)times.get(1),104));
		    	 break;
	    	 case 2: 
		    	 row3Layout.setVisibility(View.VISIBLE);
		    	 time3Text.setText(getAmPm((String)times.get(2),103));
		    	 ampm3Text.setText(getAmPm((String)times.get(2),104));
		    	 break;
	    	 case 3: 
		    	 row4Layout.setVisibility(View.VISIBLE);
		    	 time4Text.setText(getAmPm((String)times.get(3),103));
		    	 ampm4Text.setText(getAmPm((String)times.get(3),104));
		    	 break;
	    	 case 4: 
		    	 row5Layout.setVisibility(View.VISIBLE);
		    	 time5Text.setText(getAmPm((String)times.get(4),103));
		    	 ampm5Text.setText(getAmPm((String)times.get(4),104));
		    	 break;
	    	 case 5: 
		    	 row6Layout.setVisibility(View.VISIBLE);
		    	 time6Text.setText(getAmPm((String)times.get(5),103));
		    	 ampm6Text.setText(getAmPm((String)times.get(5),104));
		    	 break;
			}
		}
	}

	/**
	 * Saves the alarm times and reschedules the test alarm.
	 */

	final void saveAlarms(List list) {
       // The list is written first and the scheduler is called after, so it runs with the updated
       // list already stored.
       userManager.saveBpTestAlerts(list);
       DrugAlarmScheduler.setBPTestAlarm(this.getApplicationContext());
	}


	@Override
	public void onClick(View view) {	
	    // This runs before the enabled check, so any row tap clears lastTime even while the
	    // reminder is disabled.
	    lastTime = ""; // make sure the last time can be added again
	    
 		if(testEnabled == 0) return; //disabled
		 
		int hourInt = 0;
		int minInt = 0;
		
		// Each row has a delete icon (DeleteIV) and a tappable layout (Layout); rows 2 to 6 repeat
		// row 1's steps with their own TextView.
		switch(view.getId()){
		case R.id.bpAlertTimeDeleteIV1:
			String delteTime = this.time1Text.getText().toString();
			// remove(Object) drops the first equal string, so with two identical times one tap
			// removes only one of them; the list is then redrawn, logged and saved.
			this.alarmTimes.remove(delteTime);
			this.refreshTimeRows(alarmTimes);
			Logger.info("AddAlarm", "onClick  bpAlertTimeDeleteIV1 delteTime:" + delteTime);
			saveAlarms(this.alarmTimes);
			break;
		case R.id.bpAlertTimeLayout1:			
		      try {		          
		          // Example: row text 08:30 gives hour 8 and minute 30, while text without a colon
		          // leaves both at 0; a parse error falls into the empty catch and no picker
		          // opens.
		          String oriTimeString = this.time1Text.getText().toString();
		          if(oriTimeString.contains(":")){
		           String[] times = oriTimeString.split(":");
		           hourInt = Integer.parseInt(times[0]);
		           minInt = Integer.parseInt(times[1]);
		          }
		  		// isNewAlarm false together with this row's TextView tells TimeSetListener to
		  		// overwrite this row.
		  		createTimePicker(hourInt, minInt, false, this.time1Text).show();
		  		} catch (Exception e) {
			    	 
			    }
		break;
		case R.id.bpAlertTimeDeleteIV2:
			String delteTime2 = this.time2Text.getText().toString();
			this.alarmTimes.remove(delteTime2);
			this.refreshTimeRows(alarmTimes);
			Logger.info("AddAlarm", "onClick  bpAlertTimeDeleteIV2 delteTime:" + delteTime2);
			saveAlarms(this.alarmTimes);
			break;
		case R.id.bpAlertTimeLayout2:			
		      try {		          
		          String oriTimeString = this.time2Text.getText().toString();
		          if(oriTimeString.contains(":")){
		           String[] times = oriTimeString.split(":");
		           hourInt = Integer.parseInt(times[0]);
		           minInt = Integer.parseInt(times[1]);
		          }
		  		createTimePicker(hourInt, minInt, false, this.time2Text).show();
		  		} catch (Exception e) {
			    	 
			    }

			break;
		case R.id.bpAlertTimeDeleteIV3:
			String delteTime3 = this.time3Text.getText().toString();
			this.alarmTimes.remove(delteTime3);
			this.refreshTimeRows(alarmTimes);
			Logger.info("AddAlarm", "onClick  bpAlertTimeDeleteIV3 delteTime:" + delteTime3);
			saveAlarms(this.alarmTimes);
			break;
		case R.id.bpAlertTimeLayout3:
		      try {		          
		          String oriTimeString = this.time3Text.getText().toString();
		          if(oriTimeString.contains(":")){
		           String[] times = oriTimeString.split(":");
		           hourInt = Integer.parseInt(times[0]);
		           minInt = Integer.parseInt(times[1]);
		          }
		  		createTimePicker(hourInt, minInt, false, this.time3Text).show();
		  		} catch (Exception e) {
			    	 
			    }
		
			break;
		case R.id.bpAlertTimeDeleteIV4:
			String delteTime4 = this.time4Text.getText().toString();
			this.alarmTimes.remove(delteTime4);
			this.refreshTimeRows(alarmTimes);
			Logger.info("AddAlarm", "onClick  bpAlertTimeDeleteIV4 delteTime:" + delteTime4);
			saveAlarms(this.alarmTimes);
			break;
		case R.id.bpAlertTimeLayout4:
		      try {		          
		          String oriTimeString = this.time4Text.getText().toString();
		          if(oriTimeString.contains(":")){
		           String[] times = oriTimeString.split(":");
		           hourInt = Integer.parseInt(times[0]);
		           minInt = Integer.parseInt(times[1]);
		          }
		  		createTimePicker(hourInt, minInt, false, this.time4Text).show();
		  		} catch (Exception e){
			    	 
			    }
	
			break;
			
		case R.id.bpAlertTimeDeleteIV5:
			String delteTime5 = this.time5Text.getText().toString();
			this.alarmTimes.remove(delteTime5);
			this.refreshTimeRows(alarmTimes);
			Logger.info("AddAlarm", "onClick  bpAlertTimeDeleteIV5 delteTime:" + delteTime5);
			saveAlarms(this.alarmTimes);
			break;
			
		case R.id.bpAlertTimeLayout5:
		      try {		          
		          String oriTimeString = this.time5Text.getText().toString();
		          if(oriTimeString.contains(":")){
		           String[] times = oriTimeString.split(":");
		           hourInt = Integer.parseInt(times[0]);
		           minInt = Integer.parseInt(times[1]);
		          }
		  		createTimePicker(hourInt, minInt, false, this.time5Text).show();
		  		} catch (Exception e) {
			    	 
			    }
			
			break;
			
		case R.id.bpAlertTimeDeleteIV6:
			String delteTime6 = this.time6Text.getText().toString();
			this.alarmTimes.remove(delteTime6);
			this.refreshTimeRows(alarmTimes);
			Logger.info("AddAlarm", "onClick  bpAlertTimeDeleteIV6 delteTime:" + delteTime6);
			saveAlarms(this.alarmTimes);
			break;
		case R.id.bpAlertTimeLayout6:	
		      try {		          
		          String oriTimeString = this.time6Text.getText().toString();
		          if(oriTimeString.contains(":")){
		           String[] times = oriTimeString.split(":");
		           hourInt = Integer.parseInt(times[0]);
		           minInt = Integer.parseInt(times[1]);
		          }
		  		createTimePicker(hourInt, minInt, false, this.time6Text).show();
		  		} catch (Exception e) {
			    	 
			    }
			break;
		}

	}
	
	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		// The layout must be set before any findViewById below, and every view must be found
		// before refreshTimeRows, which touches every row.
		setContentView(R.layout.bloodpress_alert);

		settings = Preferences.getInstance(this);
		toaster = ServiceImpl.getInstance(this);

		toggleIcon = (ImageView) findViewById(R.id.bpAlertToggleIV);
		timeContainer = (LinearLayout) findViewById(R.id.bpAlertTimeContainer);
		/** Container for a specific row in the time list */
		row1Layout = (RelativeLayout) findViewById(R.id.bpAlertTimeRow1Container);
		row2Layout = (RelativeLayout) findViewById(R.id.bpAlertTimeRow2Container);
		row3Layout = (RelativeLayout) findViewById(R.id.bpAlertTimeRow3Container);	
		row4Layout = (RelativeLayout) findViewById(R.id.bpAlertTimeRow4Container);
		row5Layout = (RelativeLayout) findViewById(R.id.bpAlertTimeRow5Container);
		row6Layout = (RelativeLayout) findViewById(R.id.bpAlertTimeRow6Container);

		time1Text = (TextView) findViewById(R.id.bpAlertTimeTextView1);
		time2Text = (TextView) findViewById(R.id.bpAlertTimeTextView2);
		time3Text = (TextView) findViewById(R.id.bpAlertTimeTextView3);
		time4Text = (TextView) findViewById(R.id.bpAlertTimeTextView4);
		time5Text = (TextView) findViewById(R.id.bpAlertTimeTextView5);
		time6Text = (TextView) findViewById(R.id.bpAlertTimeTextView6);

		ampm1Text = (TextView) findViewById(R.id.bpAlertAMPMTextView1);
		ampm2Text = (TextView) findViewById(R.id.bpAlertAMPMTextView2);
		ampm3Text = (TextView) findViewById(R.id.bpAlertAMPMTextView3);		
		ampm4Text = (TextView) findViewById(R.id.bpAlertAMPMTextView4);
		ampm5Text = (TextView) findViewById(R.id.bpAlertAMPMTextView5);
		ampm6Text = (TextView) findViewById(R.id.bpAlertAMPMTextView6);

		/** Delete buttons of the alarm time rows */
		final View deleteIV = findViewById(R.id.bpAlertTimeDeleteIV1);
		// Both the delete icons and the row layouts go to this activity's onClick, which tells
		// them apart by view id.
		deleteIV.setOnClickListener(this);
		final View deleteIV2 = findViewById(R.id.bpAlertTimeDeleteIV2);
		deleteIV2.setOnClickListener(this);
		final View deleteIV3 = findViewById(R.id.bpAlertTimeDeleteIV3);
		deleteIV3.setOnClickListener(this);	
		final View deleteIV4 = findViewById(R.id.bpAlertTimeDeleteIV4);
		deleteIV4.setOnClickListener(this);
		final View deleteIV5 = findViewById(R.id.bpAlertTimeDeleteIV5);
		deleteIV5.setOnClickListener(this);
		final View deleteIV6 = findViewById(R.id.bpAlertTimeDeleteIV6);
		deleteIV6.setOnClickListener(this);

        findViewById(R.id.bpAlertTimeLayout1).setOnClickListener(this);    	    	     
        findViewById(R.id.bpAlertTimeLayout2).setOnClickListener(this);    	     
        findViewById(R.id.bpAlertTimeLayout3).setOnClickListener(this);    	     
        findViewById(R.id.bpAlertTimeLayout4).setOnClickListener(this);    	    	     
        findViewById(R.id.bpAlertTimeLayout5).setOnClickListener(this);    	     
        findViewById(R.id.bpAlertTimeLayout6).setOnClickListener(this);    	     
				
		// Starts empty and is filled from the database below.
		alarmTimes = new ArrayList();
		// Reset on each opening so the static value from an earlier visit cannot block the first
		// add.
		lastTime = "";
	    userManager = DatabaseHelper2.getInstance(this);
		
		 // A missing preference counts as enabled.
		 testEnabled = settings.getInt("IsBPTestAlert", 1);
			
		if (testEnabled == 1) {
			toggleIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.notif_icon_on));

		} else {
			// The enabled branch keeps the layout's own row backgrounds; only the disabled state
			// draws the disabled drawable here.
			toggleIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.notif_icon_off));
			 row1Layout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.alert_background_disabled));
			 row2Layout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.alert_background_disabled));
			 row3Layout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.alert_background_disabled));	
			 row4Layout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.alert_background_disabled));
			 row5Layout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.alert_background_disabled));
			 row6Layout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.alert_background_disabled));
		}
		
		toggleIcon.setOnClickListener(new ToggleAlertListener(this));
		View closeBtn = this.findViewById(R.id.bpAlertCloseBtn);
		closeBtn.setOnClickListener(new CloseClickListener(this));

		// Each stored KeyValue carries a time string in its value; the strings are copied into
		// alarmTimes in stored order.
		List slist = userManager.getBpTestAlerts();
		if( slist != null && slist.size() > 0 ){
			alarmCount = slist.size();
			for(int i=0;i<slist.size();i++){
				KeyValue item = (KeyValue)slist.get(i);
			 String time = item.getValue();
			 alarmTimes.add(time);
			}
		}

		// Draws the rows after loading; with no stored times every row stays hidden.
		this.refreshTimeRows(alarmTimes);
		
		View addTimeBtn = this.findViewById(R.id.bpAlertAddTimeBtn);
		addTimeBtn.setOnClickListener(new AddTimeClickListener(this));
		
	    ActivityStack.register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the ActivityStack.register call at the end of onCreate.
		ActivityStack.unregister(this);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// MobclickAgent.onPause pairs with the onResume call below for session tracking.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
