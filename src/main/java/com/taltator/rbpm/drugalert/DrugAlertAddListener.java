/*
 * Add button handler that opens AddDrugAlertActivity; the list screen shows a new alert in its
 * onResume when AddDrugAlertActivity.recordAdded is true.
 */
package com.taltator.rbpm.drugalert;

import android.content.Intent;
import android.view.View;

final class DrugAlertAddListener implements View.OnClickListener {
	final DrugAlertActivity activity;
	DrugAlertAddListener(DrugAlertActivity activity) {
	  super();
	  this.activity = activity;
	  }

	public final void onClick(View view) {
	Intent intent = new Intent();
	intent.setClass(activity, AddDrugAlertActivity.class);
	activity.startActivity(intent);
	}
}
