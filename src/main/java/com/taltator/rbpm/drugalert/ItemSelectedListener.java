/*
 * Stores the spinner choice in the activity's eatTimes as a one-based count, so position 0 gives 1
 * and position 2 gives 3; clearing the selection keeps the last value.
 */
package com.taltator.rbpm.drugalert;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final UpdateDrugAlertActivity activity;

	ItemSelectedListener(UpdateDrugAlertActivity updateDrugAlertActivity) {
		activity = updateDrugAlertActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View v,
			int position, long id) {
		activity.eatTimes = position + 1;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> view) {

	}
}
