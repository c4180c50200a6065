/*
 * Turns status codes from the contact loader and uploader into screen changes. Codes 1 and 2 show
 * and hide the progress dialog, 106 checks the loaded contacts, 6 reports a saved contact, and 9
 * and 5 show failure toasts. Codes 106 and 6 can both open MainActivity with the user type as
 * idSelect and finish this screen. Any other code only reaches super.handleMessage.
 */
package com.taltator.rbpm.usercent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.taltator.rbpm.R;
import com.taltator.rbpm.normal.MainActivity;

final class UrgentContactHandler extends Handler {
	final UrgentContactActivity activity;

	UrgentContactHandler(final UrgentContactActivity urgentcontactactivity) {
		this.activity = urgentcontactactivity;
	}

	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			this.activity.userSession.showProcessDialog(this.activity,
					activity.getResources().getText(R.string.dialog_tip)
							.toString(),
					this.activity.getResources().getText(R.string.posting_tip)
							.toString());
			break;
		case 2:
			this.activity.userSession.dismissProcessDialog();
			break;

		case 106:
			// The urgent phone is taken from getEmail() of urgentContactInfo. A missing record or
			// a null value leaves it empty, which keeps the user on this screen.
			String urgentPhone = "";
			if (activity.urgentContactInfo != null) {
				urgentPhone = activity.urgentContactInfo.getEmail() == null ? ""
						: activity.urgentContactInfo.getEmail();
			}
			if (activity.familyContactInfo != null) {
				String familyName = activity.familyContactInfo.getLastName() == null ? ""
						: activity.familyContactInfo.getLastName();
				// The family contact's last name is saved under "savefathername" whether or not
				// the screen is left afterwards, and a null name is saved as empty.
				activity.preferences.putString("savefathername", familyName);
			}
			// Only a value longer than 8 characters counts as filled. An 11-digit number moves on
			// to MainActivity; an empty string does not.
			if (urgentPhone.length() > 8) {
				this.activity.userSession.showToast("紧急联系人已填写，转到主页！");
				final Intent intent = new Intent();
				intent.putExtra("idSelect",
						this.activity.userInfo.getUserType());
				intent.setClass(this.activity, MainActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
			}
			break;

		case 6:
			this.activity.userSession.dismissProcessDialog();
			this.activity.userSession.showToast("紧急联系人添加成功！");
			final Intent intent = new Intent();
			intent.putExtra("idSelect",
					this.activity.userInfo.getUserType());
			intent.setClass(this.activity, MainActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
			break;

		case 9:
			// Code 9 follows a "-2" reply from the uploader, and the user stays on the screen to
			// change the number.
			this.activity.userSession.showToast("修改失败，你输入的紧急联系人号已存在！");
			break;

		case 5:
			this.activity.userSession.showToast(activity.getString(R.string.http_error_warning));
			break;

		default:
			break;
		}
		
		super.handleMessage(msg);
	}
}
