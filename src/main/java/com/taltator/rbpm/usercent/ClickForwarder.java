/*
 * Turns a click on any view it is attached to into a click on the activity's typeSpinner, so that
 * view opens the same selection as the spinner.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

final class ClickForwarder implements View.OnClickListener
{
	final UserInfoActivity activity;

	ClickForwarder(UserInfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		this.activity.typeSpinner.performClick();
	}
}
