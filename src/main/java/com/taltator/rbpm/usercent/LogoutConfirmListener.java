/*
 * Confirms logout by blanking the two saved display names in preferences, deleting the stored user
 * info through userManager and then calling ActivityStack.finishAll.
 */
package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

import com.taltator.rbpm.util.ActivityStack;

final class LogoutConfirmListener implements DialogInterface.OnClickListener
{
	final UserSettingActivity activity;
	
 LogoutConfirmListener(UserSettingActivity activity)
 {
   this.activity = activity;
 }
 
 public final void onClick(DialogInterface paramDialogInterface, int paramInt)
 {
	 activity.prefs.putString("savefathername", "");
	 activity.prefs.putString("savemininame", "");
	 activity.userManager.deleteUserInfo();
	 ActivityStack.finishAll();
 }
}
