/*
 * Button listener for the alert that ChangeImageHandler shows. Pressing the button finishes the
 * ChangeImage activity the handler was built with.
 */
package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener
{
  final ChangeImageHandler handler;
  
  FinishDialogListener(ChangeImageHandler handler)
  {
    this.handler = handler;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.handler.activity.finish();
  }
}
