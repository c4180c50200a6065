/*
 * Receives the result of an update check and reacts on the settings screen. Status 0 shows the
 * update agent's dialog with the returned info, 1 shows an information dialog and 3 shows a
 * timeout toast. Any other status is ignored.
 */
package com.taltator.rbpm.usercent;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.taltator.rbpm.util.Logger;

final class UpdateCheckListener implements UmengUpdateListener
{
  final UserSettingActivity activity;
  
  UpdateCheckListener(UserSettingActivity activity)
  {
    this.activity = activity;
  }
  
  public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo)
  {
    switch (updateStatus)
    {
    default: 
      break;
    case 0: 
      Logger.info("--->", "callback result");
      UmengUpdateAgent.showUpdateDialog(this.activity, updateInfo);
      break;
    case 1: 
      this.activity.dialogHelper.showDialog(this.activity, this.activity.getResources().getText(2131165333).toString(), this.activity.getResources().getText(2131165336).toString());
      break;
    case 3: 
      Toast.makeText(this.activity, "连接服务器超时！", Toast.LENGTH_SHORT).show();
    }
  }
}
