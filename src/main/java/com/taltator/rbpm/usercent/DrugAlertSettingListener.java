/*
 * Writes the selected spinner position under the "DrugAlertSetting" preference key on every
 * selection change, so the stored value is an item index and not a label.
 */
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
  public void onItemSelected(AdapterView parent, View view, int position, long id)
  { 
	  activity.prefs.putInt("DrugAlertSetting", position);
  }
  
  /**
   * Clearing the selection leaves the stored index unchanged.
   */
  public void onNothingSelected(AdapterView parent) {}
}
