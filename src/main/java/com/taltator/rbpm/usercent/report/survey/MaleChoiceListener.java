/*
 * Dialog choice listener that writes 男 into the survey form's sex field, whichever item index is
 * passed.
 */
package com.taltator.rbpm.usercent.report.survey;

import android.content.DialogInterface;

final class MaleChoiceListener implements DialogInterface.OnClickListener {
	final ReportSurveyDialog activity;

	MaleChoiceListener(ReportSurveyDialog activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.sexInput.setText("男");
	}
}
