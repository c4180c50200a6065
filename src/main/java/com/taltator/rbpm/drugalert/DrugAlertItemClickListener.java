package com.taltator.rbpm.drugalert;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltator.rbpm.model.MeasurementDetail;

final class DrugAlertItemClickListener implements AdapterView.OnItemClickListener {
	final DrugAlertActivity activity;
	DrugAlertItemClickListener(DrugAlertActivity drugmenu) {
	  super();
	  activity= drugmenu;
	} 

	public final void onItemClick(AdapterView adapterview, View view, int id,
		long l) {		
	MeasurementDetail alert=(MeasurementDetail)activity.alerts.get(id);
	Intent intent = new Intent();
	UpdateDrugAlertActivity.setPendingAlert(alert);
	intent.setClass(activity, UpdateDrugAlertActivity.class);
	intent.putExtra("drugAlertId",alert.getCode());
	activity.startActivity(intent);
	}
}
