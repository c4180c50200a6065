/*
 * Opens ChangeImage for the current user, passing userType and, under the "userName" key, the
 * activity's userId. These two values are what ChangeImage later uses to name the saved photo
 * file. Request code 101 identifies this launch in the result the activity receives.
 */
package com.taltator.rbpm.usercent;

import android.content.Intent;
import android.view.View;

final class OpenChangeImageListener
  implements View.OnClickListener
{
  final UserInfoActivity activity;
  
  OpenChangeImageListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View paramView)
  {
    Intent localIntent =  new Intent();
    localIntent.putExtra("userType", activity.userType);
    localIntent.putExtra("userName", activity.userId);
    localIntent.setClass(activity, ChangeImage.class);
    activity.startActivityForResult(localIntent,101);//返回结果，用于处理是否修改了相片，以便更改相片圆圈
  }
}
