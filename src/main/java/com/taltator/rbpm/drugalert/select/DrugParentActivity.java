/*
 * Lists drug classes in an expandable list grouped by class. Tapping a drug opens
 * ChildClickListener's dialog, which either returns the name as this activity's result or opens
 * DrugDetailActivity.
 */
package com.taltator.rbpm.drugalert.select;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DrugClassStore;

import java.util.ArrayList;

public class DrugParentActivity extends Activity {
	ArrayList groups = new ArrayList();
	ArrayList children = new ArrayList();
	ExpandableListView listView;
	DrugExpandableAdapter adapter;
	DrugClassStore drugHelper = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.drugparent);
		drugHelper = new DrugClassStore(this);
		// The lists are passed to loadDrugClasses before the adapter is built. They are shared
		// with the adapter and ChildClickListener, which read them by position.
		drugHelper.loadDrugClasses(groups, children);
		adapter = new DrugExpandableAdapter(this, this);
		listView = (ExpandableListView) findViewById(R.id.main_parent_exlist);
		listView.setAdapter(adapter);
		// With the built-in group arrow removed, the adapter's expand and collapse icon is the
		// only sign of a group's state.
		listView.setGroupIndicator(null);
		listView.setDivider(null);
		findViewById(R.id.parent_back).setOnClickListener(
				new ParentBackListener(this));
		listView.setOnChildClickListener(new ChildClickListener(this));

		listView.setOnGroupClickListener(new GroupClickListener(this));
	}

}
