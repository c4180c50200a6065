package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener
{
  final ChangeImageHandler handler;
  
  FinishDialogListener(ChangeImageHandler paramDummyClass)
  {
    this.handler = paramDummyClass;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.handler.activity.finish();
  }
}
