/*
 * Builds one row per drug alert for the list screen. Each row shows the name, a frequency label
 * from the Year_Frequency_array resource chosen by the alert's day number, the count of dose
 * times, the times joined with " | ", a reminder icon chosen by alert type, and the start date
 * when one is set.
 */
package com.taltator.rbpm.drugalert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.model.MeasurementDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DrugAlertListAdapter extends BaseAdapter {
	private Context context;
	private List  alerts = new ArrayList();
	/**
	 * Frequency labels; day number n uses index n - 1, so day numbers start at 1.
	 */
	String[] eatTimeNames = null;

	ListView listView;

	public DrugAlertListAdapter(Context context, List alerts, ListView listView) {
		this.context = context;
		this.listView = listView;
		this.alerts =  alerts;
		eatTimeNames = context.getResources().getStringArray(R.array.Year_Frequency_array); 
			
	}

	public final int getCount() {
		return alerts.size();
	}

	public final Object getItem(int position) {
		return alerts.get(position);
	}

	public final long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}
	public final View getView(int position, View convertView, ViewGroup parent) {		
		// A fresh row is inflated on every call.
		View view = View.inflate(context, R.layout.drugalertitem, null);
		
		TextView nameInput = (TextView)view.findViewById(R.id.drugalert_nameInput);			
		TextView timesSpinner = (TextView)view.findViewById(R.id.drugalert_timesSpinner);
		TextView timesInput = (TextView)view.findViewById(R.id.drugalert_timesInput);
		TextView dateText = (TextView)view.findViewById(R.id.drugalert_datetext);
		ImageView reminderImage = (ImageView)view.findViewById(R.id.reminderImage);
			if(alerts!=null&&alerts.size()>0){
				
			MeasurementDetail info = (MeasurementDetail)alerts.get(position);
				int times = info.getDayNumber();
				int reminderVisible = info.getAlertType();
				StringBuffer eatTimes = new StringBuffer();
				StringBuffer timesString = new StringBuffer();
				// Day number 1 selects eatTimeNames[0]; the dose count is appended right after
				// this label.
				eatTimes.append(eatTimeNames[times - 1]);
				
				int timeCount = 0;
			    String tagValue = info.getEatDrugTimes();
			    // Only a value containing a comma is split; otherwise timeCount stays 0. split
			    // drops trailing empty strings and the length check skips empty ones in between,
			    // so "08:00,,12:00," gives two times.
			    if (tagValue.contains(",")) {
			  	  String[] drugtimes = tagValue.split(",");
			  	  for (String str : drugtimes) {
			  		  if (str != null && str.length() > 0) {
			  			  timesString.append(str).append(" | ");
			  			  timeCount++;
			  		  }
			  	  }
			     } 
				eatTimes.append(timeCount).append(context.getText(R.string.DrugAlert_times));

				String timesSpinnerStr = timesString.toString();
				nameInput.setText(info.getName());
				timesSpinner.setText(eatTimes.toString());
				// Removes the last two characters of the final " | " separator, so "08:00 | 12:00
				// | " is shown as "08:00 | 12:00 ".
				timesInput.setText(timesSpinnerStr.substring(0,timesSpinnerStr.length() -2 ));
				// Alert type 1 shows reminder_listview; any other value shows
				// reminder_listview_on.
				if (reminderVisible != 1) {
					reminderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.reminder_listview_on));
				}else{
					reminderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.reminder_listview));
				}
				
				// A timestamp of 0 means no start date, and the date text keeps its layout value.
				if(info.getTimestamp()!=0){
					Date date = new Date(info.getTimestamp());
					SimpleDateFormat sdf = new SimpleDateFormat(context.getText(R.string.date_format_yyyyMMdd).toString());
					String dateString = sdf.format(date);					
					dateText.setText(context.getText(R.string.DrugAlert_date).toString()+dateString);
					
				}
			}
			return view;
	}
}
