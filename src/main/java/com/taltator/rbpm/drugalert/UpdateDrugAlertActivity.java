/*
 * Edit screen for one stored drug alert. onCreate fills the name, frequency spinner, dose-time
 * count, reminder toggle and start date from the static pendingAlert, which must be set beforehand
 * through setPendingAlert. Dose times are edited in AddDrugTimesDialog and come back through
 * onActivityResult; save copies the edited values into pendingAlert, updates the database and
 * re-schedules the drug alarm. Delete goes through a confirmation dialog handled by
 * DrugAlertDeleteListener and DrugAlertCancelListener, and both save and delete set dataChanged so
 * the list screen reloads on resume.
 */
package com.taltator.rbpm.drugalert;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.MeasurementDetail;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.ServiceImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UpdateDrugAlertActivity extends Activity implements View.OnClickListener {
	
	public static String[] frequencyOptions = null;
	/**
	 * Read by DrugAlertActivity.onResume to decide whether to reload; set to true on save and
	 * delete and cleared in onCreate.
	 */
	public static boolean dataChanged = false;
	/**
	 * The alert being edited; one per process, shared with DrugAlertItemClickListener and
	 * DrugAlertDeleteListener.
	 */
	static MeasurementDetail pendingAlert = null;
	
	public static void setPendingAlert(MeasurementDetail pendingAlert) {
			UpdateDrugAlertActivity.pendingAlert = pendingAlert;
	}
	
	DatabaseHelper2 dataManager = null;
	private EditText nameInput = null;
	private ImageView saveButton = null;
	private ImageView toggleButton = null;
	private ImageView deleteButton =null;
	
	private RelativeLayout timesLayout = null;
	private RelativeLayout dateLayout = null;
	private Spinner frequencySpinner = null;	
	private RelativeLayout spinnerLayout = null;
	
	private TextView timesText = null;
	TextView dateText = null;
	
	/**
	 * One-based frequency index loaded from the alert's day number; the spinner shows it at
	 * position eatTimes - 1.
	 */
	int eatTimes = 1;
	int timeCodeOne = 1000;
	int timeCodeTwo = 2000;
	int timeCodeThree = 3000;
		
	ServiceImpl messageHelper = null;
	/**
	 * Comma-separated dose times, replaced by the result of AddDrugTimesDialog.
	 */
	String timesString = "";
	/**
	 * Start date in epoch milliseconds; 0 is not shown as a date.
	 */
	long startDateMillis = 0;
	/**
	 * Either 1 or 0, shown as btn_slide_up or btn_slide_down and saved as the alert type.
	 */
	int reminderEnabled = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	  // Request code 1 is the dose-times dialog; only a non-null data intent replaces the times
	  // and the count text.
	  switch(requestCode) 
	  {
	    case (1) : 
	    {
	      if(data != null) {
	    	  timesString = data.getStringExtra("drugTimesStr");
	    	  int times = data.getIntExtra("drugTimes", 0);
	    	  timesText.setText(times + getText(R.string.DrugAlert_times).toString());
	    	  
	      }
	      break;
	    }
	  }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinnerlayout:{
				// The surrounding layout forwards its click so the spinner opens from anywhere in
				// the row.
				frequencySpinner.performClick();
			break;
		}		
		
		case R.id.drugalert_update_timebutton:		
			Intent intent = new Intent();
			// The current times are passed as the timesArrays extra; the reply arrives in
			// onActivityResult with request code 1.
			intent.putExtra("timesArrays", timesString);
			intent.setClass(this, AddDrugTimesDialog.class);
			startActivityForResult(intent, 1);
			break;

		case R.id.drugalert_datelayout:			
			// Get current date by calendar
			final Calendar c = Calendar.getInstance();
			// through DatePickerListener to get value
			// from view components and update them.
			DatePickerListener datelistener = new DatePickerListener(this);
			// create a DatePickerDialog object
			DatePickerDialog d = new DatePickerDialog(this, datelistener, c.get(c.YEAR), c
					.get(c.MONTH), c.get(c.DAY_OF_MONTH));
			// The picker opens on today's date; DatePickerListener receives the choice.
			d.show();
			break;
			
		case R.id.drugalert_toggle_reminder:			
			// Flips between 1 and 0 and swaps the image; nothing is stored until save.
			if (reminderEnabled == 1) {
				toggleButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_slide_down));
				reminderEnabled = 0;
			} else {
				 toggleButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_slide_up));
				reminderEnabled = 1;
			}
			break;

		case R.id.drugalert_update_saveButton: {
			
				String name = nameInput.getText().toString();
				// Saving needs a non-blank name and a non-empty times string; either failure shows
				// a hint and keeps the screen open.
				if(name==null||name.trim().equals("")){
					messageHelper.showToast(getText(R.string.DrugAlert_name_hint).toString());
					return;
				} 
				if(timesString.equals("")){
					messageHelper.showToast(getText(R.string.DrugAlert_time_hint).toString());
					return;
				}
					
				pendingAlert.setDayNumber(eatTimes);
				pendingAlert.setName(name);
				pendingAlert.setEatDrugTimes(timesString);
				pendingAlert.setAlertType(reminderEnabled);
				pendingAlert.setTimestamp(startDateMillis);
				// The database is updated before setDrugAlarm so the scheduler sees the new times
				// and start date.
				dataManager.updateDrugAlert(pendingAlert);
				messageHelper.showToast(getText(R.string.DrugAlert_saved_success).toString());		
				UpdateDrugAlertActivity.dataChanged = true;
				//reset alarm.
				DrugAlarmScheduler.setDrugAlarm(getApplicationContext());
				finish();
			break;
		}
		case R.id.drugalert_update_deleteButton:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// setCancelable(false) means the dialog closes only through its yes or no button.
			builder.setMessage(getText(R.string.DrugAlert_delete_hint))
					  .setCancelable(false)
					  .setTitle(getText(R.string.dialog_title))
					  .setPositiveButton(getText(R.string.yes), new DrugAlertDeleteListener(this))
					  .setNegativeButton(getText(R.string.no), new DrugAlertCancelListener(this));
			AlertDialog alertDelete = builder.create();
			alertDelete.show();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drugalertupdate);
		dataManager = DatabaseHelper2.getInstance(this);
		messageHelper = ServiceImpl.getInstance(this);
		frequencyOptions = getResources().
		getStringArray(R.array.Year_Frequency_array);

		nameInput = (EditText) findViewById(R.id.drugalert_update_nameInput);
		timesLayout = (RelativeLayout) findViewById(R.id.drugalert_update_timebutton);
		dateLayout = (RelativeLayout) findViewById(R.id.drugalert_datelayout);
		timesText = (TextView)findViewById(R.id.drugalert_update_timesText);
		dateText = (TextView)findViewById(R.id.drugalert_datelabel);	
		
		saveButton = (ImageView) findViewById(R.id.drugalert_update_saveButton);		
		toggleButton = (ImageView) findViewById(R.id.drugalert_toggle_reminder);
		deleteButton = (ImageView)findViewById(R.id.drugalert_update_deleteButton);
		frequencySpinner = (Spinner) findViewById(R.id.drugalert_update_times);
		spinnerLayout= (RelativeLayout)findViewById(R.id.spinnerlayout);
		
		saveButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		timesLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		spinnerLayout.setOnClickListener(this);
		
		// pendingAlert must be non-null here; DrugAlertItemClickListener sets it before this
		// screen starts.
		int rank = pendingAlert.getAlertType();
		reminderEnabled = rank;
		if (rank != 1) {
			 toggleButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_slide_down));
		} else {
			 toggleButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_slide_up));
		}
		timesString  = pendingAlert.getEatDrugTimes();
		startDateMillis = pendingAlert.getTimestamp();
		
		nameInput.setText(pendingAlert.getName());
		eatTimes = pendingAlert.getDayNumber();

		// set adapter for Spinner
		ArrayAdapter<CharSequence> frequencyAdapter = new ArrayAdapter<CharSequence>(
				this, R.layout.drugtimesspinneritem, frequencyOptions);
		frequencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		frequencySpinner.setAdapter(frequencyAdapter);
		frequencySpinner.setOnItemSelectedListener(new ItemSelectedListener(this));
		frequencySpinner.setSelection(eatTimes - 1);
		
		int times = 0;
		String tagValue = pendingAlert.getEatDrugTimes();
		 // Counts dose times with the same comma rule as the list rows: a value without a comma
		 // counts as 0.
		 if (tagValue.contains(",")) {
	    	  String[] drugtimes = tagValue.split(",");
	    	  for (String str : drugtimes) {
	    		  if (str != null && str.length() > 0) {
	    			  times++;
	    		  }
	    	  }
	      } 
		timesText.setText(times+getText(R.string.DrugAlert_times).toString());
		// A zero start date leaves the date label as the layout sets it.
		if(startDateMillis!=0){
			Date date = new Date(startDateMillis);
			SimpleDateFormat sdf = new SimpleDateFormat(getText(R.string.date_format_yyyyMMdd).toString());
			String dateString = sdf.format(date);		
			dateText.setText(dateString);			
		}
			
		// Clears the change flag at the start of each edit session, so only a save or delete in
		// this session sets it again.
		dataChanged = false;
		ActivityStack.register(this);
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
