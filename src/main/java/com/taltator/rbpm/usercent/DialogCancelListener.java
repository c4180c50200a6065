/*
 * Dialog button listener that only cancels its own dialog; the UserSettingActivity reference it
 * keeps is not used in onClick.
 */
package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener
{
	final UserSettingActivity activity;
	
 DialogCancelListener(UserSettingActivity activity)
 {
   this.activity = activity;
 }
 
 public final void onClick(DialogInterface dialog, int which)
 {
   dialog.cancel();
 }
}
