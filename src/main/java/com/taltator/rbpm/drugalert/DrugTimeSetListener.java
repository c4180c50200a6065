/*
 * Applies a time chosen in the time picker to one dose-time slot of AddDrugTimesDialog: the time
 * is formatted with formatTime, kept in the shared static currentTime, shown in the row's text
 * view and copied into one of time1 to time5 by index.
 */
package com.taltator.rbpm.drugalert;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

final class DrugTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final AddDrugTimesDialog dialog;
	private final TextView timeView;
	private final int index;

	DrugTimeSetListener(AddDrugTimesDialog addDrugTimesDialog, TextView textview, int index) {
		super();
		dialog = addDrugTimesDialog;
		timeView = textview;
		this.index = index;
	}

	public final void onTimeSet(TimePicker timepicker, int hourOfDay, int minute) {
		String s = AddDrugTimesDialog.formatTime(hourOfDay, minute);
		
		// When the formatted time equals the shared currentTime, neither the view nor any slot is
		// updated.
		if (s.equals(AddDrugTimesDialog.currentTime)) {			
			
		} else {
			AddDrugTimesDialog.currentTime = s;
		
			if (AddDrugTimesDialog.currentTime.length() > 0)
				AddDrugTimesDialog.currentTime = s;
			else
				AddDrugTimesDialog.currentTime = s;
			timeView.setText(AddDrugTimesDialog.currentTime);
			
			// Indexes 0 to 4 map to time1 to time5; any other index only updates the view and
			// currentTime.
			switch (index) {
			case 0:
				AddDrugTimesDialog.time1 = AddDrugTimesDialog.currentTime;
				break;
			case 1:{
				AddDrugTimesDialog.time2 = AddDrugTimesDialog.currentTime;
				break;
			}
			case 2:
				AddDrugTimesDialog.time3 = AddDrugTimesDialog.currentTime;
				break;
			case 3:
				AddDrugTimesDialog.time4 = AddDrugTimesDialog.currentTime;
				break;
			case 4:
				AddDrugTimesDialog.time5 = AddDrugTimesDialog.currentTime;
				break;

			default:
				break;
			}
		}
	}
}
