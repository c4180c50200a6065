/*
 * Positive-button handler of the delete confirmation: removes the alert being edited, re-schedules
 * the drug alarm, flags the change for the list screen and closes the editor.
 */
package com.taltator.rbpm.drugalert;

import android.content.DialogInterface;

final class DrugAlertDeleteListener implements DialogInterface.OnClickListener {
	final UpdateDrugAlertActivity activity;
	DrugAlertDeleteListener(UpdateDrugAlertActivity activity) {
	  super();
	  this.activity = activity;
	}

	public final void onClick(DialogInterface dialoginterface,int i) {
		activity.dataManager.deleteDrugAlert(UpdateDrugAlertActivity.pendingAlert.getCode());
		// Runs after the delete so the next alarm is computed without this alert, or cancelled if
		// none is left.
		DrugAlarmScheduler.setDrugAlarm(activity.getApplicationContext()); 
		UpdateDrugAlertActivity.dataChanged = true;
		activity.finish();
	}
}
