package com.taltator.rbpm.drugalert;

import android.content.DialogInterface;

final class DrugAlertDeleteListener implements DialogInterface.OnClickListener {
	final UpdateDrugAlertActivity activity;
	DrugAlertDeleteListener(UpdateDrugAlertActivity addtoggleactivity) {
	  super();
	  activity = addtoggleactivity;
	}

	public final void onClick(DialogInterface dialoginterface,int i) {
		activity.dataManager.deleteDrugAlert(UpdateDrugAlertActivity.pendingAlert.getCode());
		DrugAlarmScheduler.setDrugAlarm(activity.getApplicationContext()); 
		UpdateDrugAlertActivity.dataChanged = true;
		activity.finish();
	}
}
