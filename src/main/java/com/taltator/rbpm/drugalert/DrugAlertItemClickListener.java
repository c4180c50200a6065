/*
 * Opens the edit screen for a tapped list row: the alert at that position is stored in
 * UpdateDrugAlertActivity's static pendingAlert before the activity starts, because its onCreate
 * reads the alert from there.
 */
package com.taltator.rbpm.drugalert;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltator.rbpm.model.MeasurementDetail;

final class DrugAlertItemClickListener implements AdapterView.OnItemClickListener {
	final DrugAlertActivity activity;
	DrugAlertItemClickListener(DrugAlertActivity activity) {
	  super();
	  this.activity= activity;
	} 

	public final void onItemClick(AdapterView adapterview, View view, int position,
		long id) {		
	MeasurementDetail alert=(MeasurementDetail)activity.alerts.get(position);
	Intent intent = new Intent();
	UpdateDrugAlertActivity.setPendingAlert(alert);
	intent.setClass(activity, UpdateDrugAlertActivity.class);
	intent.putExtra("drugAlertId",alert.getCode());
	activity.startActivity(intent);
	}
}
