package com.taltator.rbpm.usercent.report.survey;

import android.content.DialogInterface;

// Closes the picker and keeps the form as it was.
final class HeightCancelListener implements DialogInterface.OnClickListener {
	final ReportSurveyDialog activity;

	HeightCancelListener(ReportSurveyDialog activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
