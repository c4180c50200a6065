/*
 * Writes the waist wheel's choice into the survey form when the dialog button is clicked.
 */
package com.taltator.rbpm.usercent.report.survey;

import android.content.DialogInterface;

// Writes the picked value (item + 60) into the form.
final class WaistPickListener implements DialogInterface.OnClickListener {
	final ReportSurveyDialog activity;
	private final WheelView wheel;

	WaistPickListener(ReportSurveyDialog activity, WheelView wheel) {
		this.activity = activity;
		this.wheel = wheel;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The wheel holds an index, so the offset turns it back into a waist size: index 0 gives
		// "60", and index 25 gives "85".
		activity.waistInput.setText(String.valueOf(wheel.getCurrentItem() + 60));
	}
}
