/*
 * Opens a confirmation dialog for the drug tapped in DrugParentActivity's expandable list, and
 * hands the tapped Counter to the confirm and detail button listeners.
 */
package com.taltator.rbpm.drugalert.select;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.model.Counter;

import java.util.ArrayList;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {

	final DrugParentActivity activity;

	ChildClickListener(DrugParentActivity drugParentActivity) {
		activity = drugParentActivity;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// children holds one ArrayList of Counter per group, in step with groups, so the group and
		// child positions pick the tapped item.
		Counter item = (Counter) ((ArrayList) activity.children
				.get(groupPosition)).get(childPosition);
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// With setCancelable(false), back presses and outside taps do not close the dialog;
			// the user must pick one of the three buttons.
			builder.setMessage(item.getLabel())
					.setCancelable(false)
					.setTitle(activity.getText(R.string.drug_dialog_title))
					.setPositiveButton(
							activity.getText(R.string.button_confirm),
							new ConfirmClickListener(this, item))
					.setNeutralButton(
							activity.getText(R.string.button_detail),
							new NeutralClickListener(this, item))
					.setNegativeButton(activity.getText(R.string.button_cancel),
							new CancelClickListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false leaves the click unconsumed.
		return false;
	}
}
