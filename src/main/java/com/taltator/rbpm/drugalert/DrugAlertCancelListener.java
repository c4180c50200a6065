/*
 * Negative-button handler for the delete confirmation dialog in UpdateDrugAlertActivity; it only
 * cancels the dialog, leaving the alert and the edit screen as they were.
 */
package com.taltator.rbpm.drugalert;

import android.content.DialogInterface;

final class DrugAlertCancelListener implements DialogInterface.OnClickListener {
	final UpdateDrugAlertActivity activity;
	
	DrugAlertCancelListener(UpdateDrugAlertActivity activity) {
	  super();
	  this.activity = activity;
	  }

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
