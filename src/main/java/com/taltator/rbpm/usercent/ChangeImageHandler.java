/*
 * Handler that turns the numeric what codes posted for ChangeImage into UI actions on the
 * handler's thread. Code 1 opens a progress dialog and 2 dismisses it, while 4 shows an
 * information dialog. Code 3 shows an alert whose positive button finishes the activity through
 * FinishDialogListener, and 5 puts previewBitmap into the avatar view. Unknown codes do nothing
 * before reaching super.handleMessage.
 */
package com.taltator.rbpm.usercent;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.taltator.rbpm.util.Logger;

final class ChangeImageHandler extends Handler
{
  final ChangeImage activity;
  
  ChangeImageHandler(ChangeImage activity)
  {
    this.activity = activity;
  }
  
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default: 
      break;
    case 1: 
      this.activity.userSession.showProcessDialog(this.activity, this.activity.getResources().getText(2131165251).toString(), "正在修改头像");
      break;
    case 2: 
      this.activity.userSession.dismissProcessDialog();
      break;
    case 4: 
      this.activity.userSession.showDialog(this.activity, this.activity.getResources().getText(
        2131165251).toString(), this.activity.getResources().getText(
        2131165292).toString());
      break;
    case 3: 
      
    	// Any exception while building or showing the alert is only logged, and the activity then
    	// stays open because no button can finish it.
    	try
        {
          AlertDialog localAlertDialog = new AlertDialog.Builder(this.activity)
          .setTitle(2131165251)
          .setMessage(2131165291)
          .setPositiveButton(this.activity.getString(2131165224), new FinishDialogListener(this)).create();
          localAlertDialog.show();
        }
        catch (Exception localException)
        {
          Logger.debug("Register", "show alert Error" + localException.toString());
        }
      break;
    case 5: 
      // A null preview leaves the current avatar unchanged.
      if (this.activity.previewBitmap != null)
      {
        this.activity.avatarView.setImageBitmap(this.activity.previewBitmap);
      }
      break;
    }
    super.handleMessage(msg);
  }
}
