/*
 * Opens DrugDetailActivity for the drug chosen in the dialog. It passes the Counter id as classId
 * and the label as drugTitle, cut at the first bracket the same way as in ConfirmClickListener.
 */
package com.taltator.rbpm.drugalert.select;

import android.content.DialogInterface;
import android.content.Intent;

import com.taltator.rbpm.model.Counter;

final class NeutralClickListener implements DialogInterface.OnClickListener {
	final ChildClickListener owner;
	private final Counter item;

	NeutralClickListener(ChildClickListener listener, Counter counter) {
		owner = listener;
		item = counter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		// The Counter id is sent as the class id that DrugDetailActivity looks up.
		intent.putExtra("classId", item.getId());
		String name = item.getLabel();

		// For "Aspirin（100mg）" the ASCII search gives -1, the full-width search gives 7, and the
		// title becomes "Aspirin".
		if (name.contains("\uff08") || name.contains("(")) {
			int indexOf = name.indexOf("(");
			if (indexOf <= 0) {
				indexOf = name.indexOf("\uff08");
			}
			if (indexOf > 1) {
				name = name.substring(0, indexOf);
			}
		}
		intent.putExtra("drugTitle", name);
		intent.setClass(owner.activity, DrugDetailActivity.class);
		owner.activity.startActivity(intent);
	}
}
