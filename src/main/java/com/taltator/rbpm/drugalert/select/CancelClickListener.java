/*
 * Handles the dialog's cancel button by doing nothing; the AlertDialog closes itself after the
 * click and the list stays on screen.
 */
package com.taltator.rbpm.drugalert.select;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final ChildClickListener owner;

	CancelClickListener(ChildClickListener listener) {
		owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
