/*
 * Receives the what codes that LoginTask sends through the activity and updates the login screen
 * on the handler's thread. Code 1 opens a progress dialog and 2 closes it. Codes 3, 4, 5 and 7
 * close it and show an error dialog, each with its own message resource. Code 6 marks success: it
 * schedules the alarm through DrugAlarmScheduler.setBPTestAlarm, opens the next screen and
 * finishes the login activity, so going back does not return to it.
 */
package com.taltator.rbpm.usercent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.taltator.rbpm.drugalert.DrugAlarmScheduler;
import com.taltator.rbpm.normal.MainActivity;
import com.taltator.rbpm.util.Logger;

final class LoginResultHandler extends Handler
{
  final UserLoginActivity activity;
  
  LoginResultHandler(UserLoginActivity activity)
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
      activity.dialogHelper.showProcessDialog(activity, activity.getResources().getText(2131165225).toString(), activity.getResources().getText(2131165243).toString());
      break;
    case 2: 
      activity.dialogHelper.dismissProcessDialog();
      break;
    case 3: 
      activity.dialogHelper.dismissProcessDialog();
      activity.dialogHelper.showDialog(activity, activity.getResources().getText(2131165225).toString(), activity.getResources().getText(2131165245).toString());
      break;
    case 4: 
      activity.dialogHelper.dismissProcessDialog();
      activity.dialogHelper.showDialog(activity, activity.getResources().getText(2131165225).toString(), activity.getResources().getText(2131165246).toString());
      break;
    case 5: 
      activity.dialogHelper.dismissProcessDialog();
      activity.dialogHelper.showDialog(activity, activity.getResources().getText(2131165225).toString(), activity.getResources().getText(2131165244).toString());
      break;
    case 7: 
        activity.dialogHelper.dismissProcessDialog();
        activity.dialogHelper.showDialog(activity, activity.getResources().getText(2131165225).toString(), activity.getResources().getText(2131165418).toString());
        break;
    case 6: 
      activity.dialogHelper.dismissProcessDialog();
      Logger.debug(activity.logTag, "LOGIN_SUCESS ..");
      activity.dialogHelper.showToast("登录成功！");
      DrugAlarmScheduler.setBPTestAlarm(activity.getApplicationContext());
      // Phone logins go straight to MainActivity. For other logins, the static askIdentity flag,
      // which LoginTask sets from the user level, picks IdSelectActivity when true and
      // UrgentContactActivity when false. Each branch returns, so the success case never reaches
      // super.handleMessage.
      if (activity.phoneLogin == true)
      {
    	  Intent localIntent1 = new Intent();
	      localIntent1.setClass(activity, MainActivity.class);

	      activity.startActivity(localIntent1);

	      activity.finish();
    	  return;
      }
      if (!UserLoginActivity.askIdentity)
      {
        Intent localIntent1 = new Intent();
        localIntent1.setClass(activity, UrgentContactActivity.class);
        
        activity.startActivity(localIntent1);
        
        activity.finish();
        return;
      }
      Intent localIntent2 = new Intent();
      localIntent2.setClass(activity, IdSelectActivity.class);
      
      activity.startActivity(localIntent2);
      
      activity.finish();
      return;
    }
    
    super.handleMessage(msg);
  }
}
