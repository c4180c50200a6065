/*
 * Drives UserCenterActivity's dialogs from message codes. Codes 1 and 2 show and hide the progress
 * dialog through accountHelper. Code 3 opens a dialog whose positive button calls the service
 * number through CallPhoneListener. super.handleMessage runs after every code.
 */
package com.taltator.rbpm.usercent;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.taltator.rbpm.R;

final class UserCenterHandler extends Handler {
	final UserCenterActivity activity;

	UserCenterHandler(final UserCenterActivity usercenteractivity) {
		this.activity = usercenteractivity;
	}

	public final void handleMessage(final Message msgObj) {
		
		switch (msgObj.what) {
		case 1:
			this.activity.accountHelper.showProcessDialog(this.activity, activity
					.getResources().getText(2131165294).toString(), activity
					.getResources().getText(2131165410).toString());
			break;
		case 2:
			this.activity.accountHelper.dismissProcessDialog();
			break;
		case 3:

			// setCancelable(false) stops Back from dismissing the dialog, so the user has to
			// choose one of its two buttons.
			new AlertDialog.Builder(activity)
					
					.setMessage(
							activity.getResources().getString(
									R.string.need_doctor_service))
					.setCancelable(false)
					.setTitle(activity.getResources().getString(R.string.dialog_title))
					.setPositiveButton(
							activity.getResources().getString(R.string.dialog_ok),
							new CallPhoneListener(UserCenterHandler.this))
					.setNegativeButton(
							activity.getResources()
									.getString(R.string.dialog_cancel),
							new CallCancelListener(UserCenterHandler.this))

					.create().show();

		default:
			break;
		}

		

		super.handleMessage(msgObj);
	}
}
