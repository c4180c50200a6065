/*
 * Click handler that leaves contact entry. It opens MainActivity with the user's type as idSelect
 * and finishes UrgentContactActivity, the same exit UrgentContactHandler takes once a contact is
 * found or saved.
 */
package com.taltator.rbpm.usercent;

import android.content.Intent;
import android.view.View;

import com.taltator.rbpm.normal.MainActivity;

final class UrgentContactHomeListener implements View.OnClickListener {
	final UrgentContactActivity activity;

	UrgentContactHomeListener(
			final UrgentContactActivity urgentcontactactivity) {
		activity = urgentcontactactivity;
	}

	public final void onClick(final View view) {
		final Intent intent = new Intent();
		intent.putExtra("idSelect", activity.userInfo.getUserType());
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
