/*
 * Checks the network first and then the phone number in usernameEdit, and starts the login task
 * only when both pass. Each failure shows its own message and returns early.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.ServiceImpl;

/**
 * 手机号码登录方式下的登录按钮：检查网络和手机号码后启动登录
 */
final class ScanResultClickListener
  implements View.OnClickListener
{
  final UserLoginActivity activity;
  
  ScanResultClickListener(UserLoginActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View paramView)
  {
    if(!HttpUtil.isNetworkAvailable(activity)){
 	   activity.dialogHelper.showToast(activity.getString(R.string.network_is_unavailabe_str));
 	   return;
    }
    // The raw field text is validated as typed, with no trimming first.
    if (!ServiceImpl.isValidPhone(activity.usernameEdit.getText().toString()))
    {
      activity.dialogHelper.showDialog(activity, activity.getResources().getText(R.string.login_title).toString(), activity.getResources().getText(R.string.phone_error_str).toString());
      return;
    }
    // Reached only after both checks have passed.
    activity.startLoginTask();
  }
}
