/*
 * Click handler that finishes ProductActivity, whatever view triggered it.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

final class ProductCloseListener implements View.OnClickListener {
	final ProductActivity activity;

	ProductCloseListener(final ProductActivity productactivity) {
		activity = productactivity;
	}

	public final void onClick(final View view) {
		activity.finish();
	}
}
