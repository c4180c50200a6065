/*
 * Feeds a ListView with Alarm records in reverse order, so position 0 shows the last element of
 * the list. Each row shows systolic, diastolic and pulse values, colored by
 * PressureUtils.getStatusColor, and a time formatted with the date_format_dialog string. Rows
 * cannot be selected because isEnabled returns false for every position.
 */
package com.taltator.rbpm.graph;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.model.Alarm;
import com.taltator.rbpm.util.DateFormatUtil;
import com.taltator.rbpm.util.PressureUtils;

import java.util.ArrayList;

/**
* This adapter fills the ListView of the SummaryView,
* showing the records with the newest first.
*/
final class RecordListAdapter extends BaseAdapter {
    
	Context context;
	
	/**
	 * Replaced by a fresh holder on each getView call, so it only refers to the last row built.
	 */
	private RecordViewHolder holder;
	private LayoutInflater inflater;
	private ArrayList records;
	
	PressureUtils colorHelper;
	
	/**
	* Initialize the adapter data
	*/
	public RecordListAdapter(Context context, ArrayList records) {
		this.context = context;
		inflater = LayoutInflater.from(context);
        this.records = records;
        this.colorHelper = new PressureUtils(context);
        
	}

	public final int getCount() {
		return records.size();
	}

	/**
	 * Uses list order unchanged, so the item returned is not the record that getView shows at the
	 * same position.
	 */
	public final Object getItem(int position) {
		return records.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final boolean isEnabled(int position) {
		return false;
	}

	
	public final View getView(int position, View convertView, ViewGroup parent) {
       
		int sys, dia, pul;
		// Reverse index: with 5 records, position 0 reads index 4 and position 4 reads index 0.
		Alarm alarm = (Alarm)records.get(records.size()-1-position);
			
		// A new row is inflated on every call and the passed convertView is ignored, so rows are
		// never reused.
		convertView = inflater.inflate(R.layout.summaryrow_view, null);
		
		holder = new RecordViewHolder();
		//then initialize the holder's views with the corresponding row cell TextViews
		holder.diastolicView = (TextView) convertView.findViewById(R.id.dia_value);
		holder.pulseView = (TextView) convertView.findViewById(R.id.pul_value);
		holder.systolicView = (TextView) convertView.findViewById(R.id.sys_value);
		holder.dateView = (TextView) convertView.findViewById(R.id.datetime_label);
		
		sys = alarm.getSystolic();
		dia = alarm.getDiastolic();
		pul = alarm.getPulse();

		holder.systolicView.setText(Integer.toString(sys));
		holder.diastolicView.setText(Integer.toString(dia));
		holder.pulseView.setText(Integer.toString(pul));
		
		//set text date
		String format = context.getText(R.string.date_format_dialog)
		.toString();
		String date = DateFormatUtil.formatCalendar(alarm.getTime(), format);
		holder.dateView.setText(date);
		
		// set text and text color for each blood pressure measurement
		holder.systolicView.setTextColor(colorHelper.getStatusColor(sys, 3));
		holder.diastolicView.setTextColor(colorHelper.getStatusColor(dia, 1));
		holder.pulseView.setTextColor(colorHelper.getStatusColor(pul, 2));
		
		convertView.setTag(holder);
		

		return convertView;
	}

}
