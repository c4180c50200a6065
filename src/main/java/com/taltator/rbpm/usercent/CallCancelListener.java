/*
 * A dialog button listener that cancels the dialog it belongs to when its button is clicked.
 */
package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

final class CallCancelListener implements DialogInterface.OnClickListener {
	final UserCenterHandler handler;
	
	CallCancelListener(final UserCenterHandler handler) {
		this.handler = handler;
	}

	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.cancel();
	}
}
