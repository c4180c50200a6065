/*
 * Closes DrugParentActivity when its back view is clicked, without setting a result, so the caller
 * gets no drug name.
 */
package com.taltator.rbpm.drugalert.select;

import android.view.View;

final class ParentBackListener implements View.OnClickListener {
	final DrugParentActivity activity;

	ParentBackListener(DrugParentActivity drugParentActivity) {
		activity = drugParentActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
