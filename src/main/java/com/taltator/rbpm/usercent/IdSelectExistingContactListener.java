/*
 * Click handler that opens UrgentContactActivity with idSelect 1 and then closes the id selection
 * screen.
 */
package com.taltator.rbpm.usercent;

import android.content.Intent;
import android.view.View;

final class IdSelectExistingContactListener implements
		View.OnClickListener {
	final IdSelectActivity activity;

	IdSelectExistingContactListener(final IdSelectActivity idselectactivity) {
		activity = idselectactivity;
	}

	public final void onClick(final View view) {
		Intent intent = new Intent();
		intent.putExtra("idSelect", 1);
		intent.setClass(activity, UrgentContactActivity.class);
		activity.startActivity(intent);
		// Finishing the activity here means Back from the contact screen does not return to this
		// choice.
		activity.finish();
	}
}
