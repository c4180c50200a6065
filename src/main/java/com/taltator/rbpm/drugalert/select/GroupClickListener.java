/*
 * Lets group clicks through: returning false from onGroupClick leaves the ExpandableListView to
 * expand or collapse the group itself.
 */
package com.taltator.rbpm.drugalert.select;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

	final DrugParentActivity activity;

	GroupClickListener(DrugParentActivity drugParentActivity) {
		activity = drugParentActivity;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return false;
	}
}
