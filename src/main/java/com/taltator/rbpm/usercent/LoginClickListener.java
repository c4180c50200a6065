/*
 * Handles the login button by checking network availability first and showing a toast when there
 * is none. It then validates the username text with ServiceImpl.isValidUsername and shows a dialog
 * if that fails. Only when both checks pass does it call startLoginTask, so from this path a login
 * starts only while online and with an accepted name.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.ServiceImpl;

final class LoginClickListener
  implements View.OnClickListener
{
  final UserLoginActivity activity;
  
  LoginClickListener(UserLoginActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View paramView)
  {
    if(!HttpUtil.isNetworkAvailable(activity)){
 	   activity.dialogHelper.showToast(activity.getString(2131165230));
 	   return;
    }
    if (!ServiceImpl.isValidUsername(activity.usernameEdit.getText().toString()))
    {
      activity.dialogHelper.showDialog(activity, activity.getResources().getText(2131165225).toString(), activity.getResources().getText(2131165227).toString());
      return;
    }
    activity.startLoginTask();
  }
}
