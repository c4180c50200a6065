/*
 * Turns a date picked in a DatePickerDialog into a label on AddDrugAlertActivity's dateView and
 * into the activity's startTime, the local midnight of that day in epoch milliseconds.
 */
package com.taltator.rbpm.drugalert;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class AddDrugAlertDateListener implements DatePickerDialog.OnDateSetListener {
	final AddDrugAlertActivity activity;
	AddDrugAlertDateListener(AddDrugAlertActivity addDrugAlertActivity) {
		super();
		activity = addDrugAlertActivity;
	}

	/* set value to date view. */

	public final void onDateSet(DatePicker datepicker, int y, int m, int d) {
		// DatePicker months are zero-based, so m + 1 is shown; the month and day are joined with
		// two string resources.
		activity.dateView.setText(new StringBuilder(String.valueOf(m + 1)).append(activity.getText(2131165268).toString()).append(d).append(activity.getText(2131165270).toString()).toString());
		// create a Calendar class object
		Calendar localCalendar = Calendar.getInstance();
		// Clearing the time fields makes startTime the start of the chosen day rather than the
		// current clock time, while Calendar.MONTH takes the zero-based m unchanged.
		localCalendar.set(Calendar.HOUR_OF_DAY, 0);
		localCalendar.set(Calendar.MINUTE, 0);
		localCalendar.set(Calendar.SECOND, 0);
		localCalendar.set(Calendar.MILLISECOND, 0);
		localCalendar.set(Calendar.DATE, d);
		localCalendar.set(Calendar.MONTH, m);
		localCalendar.set(Calendar.YEAR, y);

		activity.startTime = localCalendar.getTimeInMillis();
	}
}
