/*
 * Sends the confirmed drug's name back as the result of DrugParentActivity and closes that
 * activity.
 */
package com.taltator.rbpm.drugalert.select;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.taltator.rbpm.model.Counter;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final ChildClickListener owner;
	private final Counter item;

	ConfirmClickListener(ChildClickListener listener, Counter counter) {
		owner = listener;
		item = counter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String name = item.getLabel();
		// Cuts the label at its first ASCII or full-width opening bracket: "Aspirin(100mg)" has
		// the bracket at 7 and becomes "Aspirin". An ASCII index of -1 or 0 falls back to the
		// full-width search, and an index below 2 leaves the name whole.
		if (name.contains("\uff08") || name.contains("(")) {
			int indexOf = name.indexOf("(");
			if (indexOf <= 0) {
				indexOf = name.indexOf("\uff08");
			}
			if (indexOf > 1) {
				name = name.substring(0, indexOf);
			}

		}
		Intent intent = new Intent();
		intent.putExtra("drugClassName", name);
		// The caller reads the name from "drugClassName".
		owner.activity.setResult(Activity.RESULT_OK, intent);
		owner.activity.finish();
	}
}
