/*
 * Turns message codes from UserSettingActivity into dialogs on the handler's thread. Codes 102 and
 * 131 open progress dialogs with different texts, 103 and 132 close them, and 104 shows an
 * information dialog. Codes 133, 134 and 135 show alerts for update success, sync failure and data
 * already current. The OK listeners of these alerts do nothing beyond closing them.
 */
package com.taltator.rbpm.usercent;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class SettingsResultHandler extends Handler
{
  final UserSettingActivity activity;
  
  SettingsResultHandler(UserSettingActivity activity)
  {
    this.activity = activity;
  }
  
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default: 
      break;
    // The 10x and 13x codes form two parallel sets, each with its own progress title and message
    // resources.
    case 102: 
      activity.dialogHelper.showProcessDialog(activity, activity.getResources().getText(2131165333).toString(), activity.getResources().getText(2131165335).toString());
      break;
    case 131: 
      activity.dialogHelper.showProcessDialog(activity, activity.getResources().getText(2131165369).toString(), activity.getResources().getText(2131165370).toString());
      break;
    case 103: 
      activity.dialogHelper.dismissProcessDialog();
      break;
    case 132: 
      activity.dialogHelper.dismissProcessDialog();
      break;
    case 104: 
      activity.dialogHelper.showDialog(activity, activity.getResources().getText(2131165333).toString(), activity.getResources().getText(2131165336).toString());
      
      break;
    // These alerts leave any open progress dialog in place, because only 103 and 132 dismiss it.
    case 133: 
    	AlertDialog builder = new AlertDialog.Builder(activity)
    			.setTitle("提示").setMessage("更新成功")

      .setPositiveButton(activity.getString(2131165224), new UpdateSuccessOkListener(this)).create();
    	builder.show();
    	break;
    case 134: 
    	AlertDialog onceOff = new AlertDialog.Builder(activity)
    			.setTitle("提示").setMessage("数据同步失败！")
    			
    	.setPositiveButton(activity.getString(2131165224), new SyncFailedOkListener(this)).create();
        onceOff.show();
    	break;
    case 135: 
    	AlertDialog latest = new AlertDialog.Builder(activity)
    			.setTitle("提示").setMessage("数据已是最新的了")
    			
    	.setPositiveButton(activity.getString(2131165224), new LatestDataOkListener(this)).create();
        latest.show();
    	break;
    }  
    super.handleMessage(msg);
  }
}
