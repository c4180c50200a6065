/*
 * Forwards a received alarm broadcast to BPAlertNotifActivity, reusing the incoming intent as the
 * launch intent, and only logs when DatabaseHelper2 reports no stored user info.
 */
package com.taltator.rbpm.usercent.bpalert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taltator.rbpm.database.DatabaseHelper2;

public class BPTestAlertReceiver extends BroadcastReceiver {

	private DatabaseHelper2 userManager = null;
	@Override
	public void onReceive(Context context, Intent intent) {

		userManager = DatabaseHelper2.getInstance(context);
    	if(userManager.getUserInfo() == null){
    		Log.e("DrugAlert", "No Login, BPTestAlertReceiver return  ");
    		return;
    	}
		
		// An alarm has been received, open the notification activity
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The NEW_TASK flag set above is required when starting an activity from a receiver's
		// context.
		intent.setClass(context, BPAlertNotifActivity.class);
		context.startActivity(intent);
		Log.e("DrugAlert", "BPTestAlertReceiver ");

	}

}
