/*
 * Writes the weight wheel's choice into the survey form when the dialog button is clicked.
 */
package com.taltator.rbpm.usercent.report.survey;

import android.content.DialogInterface;

// Writes the picked value (item + 35) into the form.
final class WeightPickListener implements DialogInterface.OnClickListener {
	final ReportSurveyDialog activity;
	private final WheelView wheel;

	WeightPickListener(ReportSurveyDialog activity, WheelView wheel) {
		this.activity = activity;
		this.wheel = wheel;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The wheel holds an index, so the offset turns it back into a weight: index 0 gives "35",
		// and index 30 gives "65".
		activity.weightInput.setText(String.valueOf(wheel.getCurrentItem() + 35));
	}
}
