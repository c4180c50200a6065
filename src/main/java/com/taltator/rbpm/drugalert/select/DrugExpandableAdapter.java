/*
 * Feeds DrugParentActivity's groups and children lists to an ExpandableListView. Each group row
 * shows a Counter label and an icon for its expanded state, and each child row shows a drug label.
 * The adapter keeps no copy of the data and reads the activity's lists by position on every call,
 * so children.get(g) must stay the list for groups.get(g).
 */
package com.taltator.rbpm.drugalert.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.model.Counter;

import java.util.ArrayList;

final class DrugExpandableAdapter extends BaseExpandableListAdapter {
	final DrugParentActivity activity;
	DrugParentActivity	owner;

	public DrugExpandableAdapter(DrugParentActivity drugParentActivity,
			DrugParentActivity activity) {
		super();
		this.activity = drugParentActivity;
		owner=activity;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// Returns the label, not the Counter, and getChildView shows it through toString;
		// ChildClickListener reads the Counter from children itself.
		return ((Counter) ((ArrayList) activity.children.get(groupPosition))
				.get(childPosition)).getLabel();
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Ids are the positions themselves; because hasStableIds returns true, the list treats a
		// position as the same item across data changes.
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled convertView is reused, and a new row is inflated only when none is given.
		if (view == null) {
			view = ((LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.drug_group_item, null);
		}
		((TextView) view.findViewById(R.id.drug_child_label)).setText(getChild(
				groupPosition, childPosition).toString());

		return view;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// This is the size of that group's inner list, and an index past the end of children
		// throws.
		return ((ArrayList) activity.children.get(groupPosition)).size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return ((Counter) activity.groups.get(groupPosition)).getLabel();
	}

	/**
	 * Gets the number of groups.
	 * 
	 * @return the number of groups
	 */
	@Override
	public final int getGroupCount() {
		return activity.groups.size();
	}

	/**
	 * Gets the ID of the given group.
	 * 
	 * @param groupPosition
	 *            the position of the group for which the ID is wanted
	 * 
	 * @return the ID associated with the group
	 */
	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// The label and icon are set on every call, reused rows included, because a recycled row
		// may still show another group's text or the other state's drawable.
		View view = convertView;
		if (view == null) {
			view = ((LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.drug_parent_item, null);
		}
		((TextView) view.findViewById(R.id.drug_parent_label)).setText(getGroup(
				groupPosition).toString());
		ImageView image = (ImageView) view.findViewById(R.id.drug_parent_icon);
		if (isExpanded) {
			image.setBackgroundResource(R.drawable.icon_expand);
		} else {
			image.setBackgroundResource(R.drawable.icon_collapse);
		}
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
