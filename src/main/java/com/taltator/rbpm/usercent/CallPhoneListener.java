/*
 * Dialog button handler that places a phone call to the service number of the UserCenterActivity
 * reached through the handler.
 */
package com.taltator.rbpm.usercent;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class CallPhoneListener implements DialogInterface.OnClickListener {
	final UserCenterHandler handler;
	
	CallPhoneListener(final UserCenterHandler handler) {
		this.handler = handler;
	}

	public final void onClick(final DialogInterface dialog, final int id) {
		// ACTION_CALL dials at once, with no confirmation screen. servicePhone is read when the
		// button is clicked, so the number current at that moment is used, not the one set when
		// the dialog was built.
		final Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri
				.parse("tel:" + handler.activity.servicePhone));
		handler.activity.startActivity(phoneIntent);
	}
}
