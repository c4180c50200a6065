/*
 * Writes the height wheel's choice into the survey form when the dialog button is clicked.
 */
package com.taltator.rbpm.usercent.report.survey;

import android.content.DialogInterface;

// Writes the picked value (item + 130) into the form.
final class HeightPickListener implements DialogInterface.OnClickListener {
	final ReportSurveyDialog activity;
	private final WheelView wheel;

	HeightPickListener(ReportSurveyDialog activity, WheelView wheel) {
		this.activity = activity;
		this.wheel = wheel;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The wheel holds an index, so the offset turns it back into a height: index 0 gives
		// "130", and index 45 gives "175".
		activity.heightInput.setText(String.valueOf(wheel.getCurrentItem() + 130));
	}
}
