/*
 * Opens UrgentContactActivity with idSelect 0 and finishes the id selection screen. The value 0,
 * against 1 from the existing-contact listener, is the only difference between the two choices.
 */
package com.taltator.rbpm.usercent;

import android.content.Intent;
import android.view.View;

final class IdSelectNewContactListener implements View.OnClickListener {
	final IdSelectActivity activity;

	IdSelectNewContactListener(final IdSelectActivity idselectactivity) {
		activity = idselectactivity;
	}

	public final void onClick(final View view) {
		final Intent intent = new Intent();
		intent.putExtra("idSelect", 0);
		intent.setClass(activity, UrgentContactActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
