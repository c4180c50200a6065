/*
 * Receives the drug alert alarm set by DrugAlarmScheduler and, when a user is stored, opens
 * AlertNotifActivity; with no stored user it only logs.
 */
package com.taltator.rbpm.drugalert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Setting;

public class DrugAlertReceiver extends BroadcastReceiver {
	private DatabaseHelper2 dataManager = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		dataManager  = DatabaseHelper2.getInstance(context);
		Setting userinfo = dataManager.getUserInfo();
		if(userinfo==null){
			Log.e("DrugAlert", "No Login, DrugAlertReceiver return  ");
		}else{
			// The incoming intent is reused, so its extras reach AlertNotifActivity;
			// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, AlertNotifActivity.class);
			context.startActivity(intent);
			Log.e("DrugAlert", "DrugAlertReceiver ");
		}
	}
}
