/*
 * Opens ReportSurveyDialog after handing it the survey array from the latest load. surveyJson is
 * static and stays null until a load has stored one, so a click before that passes null.
 */
package com.taltator.rbpm.usercent.report;

import android.content.Intent;
import android.view.View;

import com.taltator.rbpm.usercent.report.survey.ReportSurveyDialog;

final class SurveyClickListener implements View.OnClickListener {

	final MonthReportActivity activity;
	
	SurveyClickListener(MonthReportActivity activity){
		this.activity= activity;
	}
	@Override
	public final void onClick(View v) {
		ReportSurveyDialog.setRecords( MonthReportActivity.surveyJson );

		Intent surveyDialog = new Intent(activity, ReportSurveyDialog.class);
		activity.startActivity(surveyDialog);		
	}
}
