/*
 * Alarm receiver for the monthly report check, working with ReportAlarmScheduler. With no stored
 * user it books the next monthly alarm, and with no network it books a retry. Otherwise it runs
 * SingleReportChecker on a new thread, and that path books no alarm itself.
 */
package com.taltator.rbpm.usercent.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.HttpUtil;

public class MonthReportReceiver extends BroadcastReceiver{

	String logTag = "MonthReport";
	@Override
	public void onReceive(Context context, Intent intent) {
		
		DatabaseHelper2 userManager = DatabaseHelper2.getInstance( context ); //获取用户数据库		
		Setting user = userManager.getUserInfo(); //获取跟随用户
		int tryTime=1;
		if( user == null ){
			ReportAlarmScheduler.setAlarm(context, ReportAlarmScheduler.nextReportMillis(),1);
		}else{
			// Example, starting from the 11:00 alarm on the 1st with no network: count 1 becomes 2
			// and the next try is 13:00, then count 3 at 18:00, then count 4 at 12:00 on the 2nd.
			// A failure there makes count 5, which falls to default and books 11:00 on the 1st of
			// the next month with the count back at 1.
			tryTime = intent.getIntExtra("tryTime", 1);
			if( !HttpUtil.isNetworkAvailable(context) ){
				tryTime++;
				switch(tryTime){
					case 2: ReportAlarmScheduler.setAlarm(context, ReportAlarmScheduler.nextAfternoonMillis(),tryTime);
							break;
					case 3:	ReportAlarmScheduler.setAlarm(context, ReportAlarmScheduler.nextEveningMillis(),tryTime);
							break;
					case 4:	ReportAlarmScheduler.setAlarm(context, ReportAlarmScheduler.nextSecondDayMillis(),tryTime);
							break;
					default:ReportAlarmScheduler.setAlarm(context, ReportAlarmScheduler.nextReportMillis(),1);
							break;
				}
				return;
			}
			Thread thread = new Thread( new SingleReportChecker(this,user, context) );
			thread.start();
		}
	}
}
