package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener
{
	final UserSettingActivity activity;
	
 DialogCancelListener(UserSettingActivity paramDummyClass)
 {
   this.activity = paramDummyClass;
 }
 
 public final void onClick(DialogInterface paramDialogInterface, int paramInt)
 {
   paramDialogInterface.cancel();
 }
}
