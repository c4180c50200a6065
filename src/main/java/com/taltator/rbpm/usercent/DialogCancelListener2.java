package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

final class DialogCancelListener2 implements DialogInterface.OnClickListener {
	final UserCenterHandler handler;
	
	DialogCancelListener2(final UserCenterHandler handler) {
		this.handler = handler;
	}

	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.cancel();
	}
}
