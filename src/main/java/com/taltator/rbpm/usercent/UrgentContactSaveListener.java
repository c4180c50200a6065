/*
 * Checks the input before an urgent contact is saved. With no network it shows a toast. With a
 * phone that ServiceImpl.isValidPhone rejects, it shows a tip dialog. Only when both checks pass
 * does it call UrgentContactActivity.startUpload.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.ServiceImpl;

final class UrgentContactSaveListener implements View.OnClickListener {
	final UrgentContactActivity activity;

	UrgentContactSaveListener(
			final UrgentContactActivity urgentcontactactivity) {
		activity = urgentcontactactivity;
	}

	public final void onClick(final View view) {
		if (!HttpUtil.isNetworkAvailable(this.activity)) {
			this.activity.userSession.showToast(this.activity
					.getString(R.string.no_network));
			return;
		}
		final String phone = activity.phoneInput.getText()
				.toString();
		if (!ServiceImpl.isValidPhone(phone)) {
			activity.userSession.showDialog(activity, activity
					.getResources().getText(R.string.dialog_tip)
					.toString(), activity
					.getResources().getText(R.string.bp_input_inv_phone2)
					.toString());
			return;
		}
		// The checked phone is not passed on; UrgentContactUploader reads phoneInput again when it
		// runs.
		UrgentContactActivity.startUpload(activity);
	}
}
