/*
 * Click handler for one dose-time row in AddDrugTimesDialog: opens the dialog's time picker for
 * that row, passing along the row's text view and slot index so the picked time lands in the right
 * place.
 */
package com.taltator.rbpm.drugalert;

import android.view.View;
import android.widget.TextView;

final class DrugTimeButtonListener implements View.OnClickListener {
	final AddDrugTimesDialog dialog;
	private final TextView timeView;
	private final int index;

	DrugTimeButtonListener(AddDrugTimesDialog addDrugTimesDialog, TextView timetextview, int index) {
		super();
		dialog = addDrugTimesDialog;
		timeView = timetextview;
		this.index = index;
	}

	public final void onClick(View v) {
		AddDrugTimesDialog.createTimePickerDialog(dialog, timeView, index).show();
	}
}
