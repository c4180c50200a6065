/*
 * Click handler that closes LegalNoticesActivity whichever view triggered it.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

final class LegalNoticesCloseListener implements View.OnClickListener {
	final LegalNoticesActivity activity;

	LegalNoticesCloseListener(final LegalNoticesActivity legalnoticesactivity) {
		activity = legalnoticesactivity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
