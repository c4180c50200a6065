/*
 * Starts the code-scanning capture activity for a result with request code 1, but only when the
 * network is available. Otherwise it shows a toast and does nothing else. FLAG_ACTIVITY_CLEAR_TOP
 * removes any activities above an existing capture instance instead of stacking another one.
 */
package com.taltator.rbpm.usercent;

import android.content.Intent;
import android.view.View;

import com.taltator.google.zxing.MipcaActivityCapture;
import com.taltator.rbpm.util.HttpUtil;

/**
 * 启动扫码
 *
 */
final class ScanCodeClickListener
  implements View.OnClickListener
{
  final UserLoginActivity activity;
  
  ScanCodeClickListener(UserLoginActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View paramView)
  {
 	   if(!HttpUtil.isNetworkAvailable(activity)){
     	   activity.dialogHelper.showToast(activity.getString(2131165230));
    	   return;
 	   }else{
  		   Intent localIntent = new Intent(activity, MipcaActivityCapture.class);
  		   localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  		   activity.startActivityForResult(localIntent, 1); 
 	   }
   
  }
}
