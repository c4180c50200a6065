/*
 * Closes MonthReportActivity when the dialog button it is bound to is pressed, reaching the
 * activity through the handler that built the dialog.
 */
package com.taltator.rbpm.usercent.report;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
	
	final MonthReportHandler handler;
	
	FinishDialogListener( MonthReportHandler handler ){
		this.handler = handler;
	}
	
    public final void onClick(DialogInterface dialog, int which) {    
        handler.activity.finish();
    }
}
