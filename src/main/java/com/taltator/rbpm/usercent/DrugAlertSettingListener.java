package com.taltator.rbpm.usercent;

import android.view.View;
import android.widget.AdapterView;

final class DrugAlertSettingListener implements android.widget.AdapterView.OnItemSelectedListener
{
  final UserSettingActivity activity;
  
  DrugAlertSettingListener(UserSettingActivity activity)
  {
    this.activity = activity;
  }
  
  //保存选中的是第几项
  public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  { 
	  activity.prefs.putInt("DrugAlertSetting", paramInt);
  }
  
  public void onNothingSelected(AdapterView paramAdapterView) {}
}
