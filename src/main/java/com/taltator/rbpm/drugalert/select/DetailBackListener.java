/*
 * Closes DrugDetailActivity when its back view is clicked, going back to the screen below it.
 */
package com.taltator.rbpm.drugalert.select;

import android.view.View;

final class DetailBackListener implements View.OnClickListener {
	final DrugDetailActivity activity;

	DetailBackListener(DrugDetailActivity drugDetailActivity) {
		activity = drugDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
