/*
 * Turns the date picked in a DatePickerDialog into a label in UpdateDrugAlertActivity's dateText
 * and a start time in its startDateMillis field.
 */
package com.taltator.rbpm.drugalert;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.taltator.rbpm.R;

import java.util.Calendar;

final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

	final UpdateDrugAlertActivity activity;

	DatePickerListener(UpdateDrugAlertActivity updateDrugAlertActivity) {
		activity = updateDrugAlertActivity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear is zero-based, so picking March 15 gives 2 + 1 = 3, added before any text,
		// and the label reads "3", the month text, "15", the day text.
		activity.dateText.setText(new StringBuilder(
				monthOfYear + 1 + activity.getText(R.string.month).toString()
						+ dayOfMonth + activity.getText(R.string.day))
				.toString());
		// Starting from now and clearing the time fields gives local midnight of the picked day.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.DATE, dayOfMonth);
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.YEAR, year);
		activity.startDateMillis = calendar.getTimeInMillis();
	}
}
