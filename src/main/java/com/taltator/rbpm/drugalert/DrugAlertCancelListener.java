package com.taltator.rbpm.drugalert;

import android.content.DialogInterface;

final class DrugAlertCancelListener implements DialogInterface.OnClickListener {
	final UpdateDrugAlertActivity activity;
	
	DrugAlertCancelListener(UpdateDrugAlertActivity addtoggleactivity) {
	  super();
	  activity = addtoggleactivity;
	  }

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
