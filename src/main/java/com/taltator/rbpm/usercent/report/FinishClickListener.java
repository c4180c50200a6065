/*
 * Closes the monthly report screen when the view it is attached to, the back button in
 * MonthReportActivity, is clicked.
 */
package com.taltator.rbpm.usercent.report;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final MonthReportActivity activity;
	
	FinishClickListener( MonthReportActivity activity ){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();	
	}
}
