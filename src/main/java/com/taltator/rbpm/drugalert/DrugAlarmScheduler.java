/*
 * Keeps the device's AlarmManager in step with stored data, with one wake-up alarm each for the
 * next drug alert, the next blood pressure test and a follow-up reminder to measure again. Each
 * method reads DatabaseHelper2, then either sets an RTC_WAKEUP alarm that broadcasts to a receiver
 * or cancels the alarm for that receiver. Callers re-run these after changing data, as the drug
 * alert save and delete code does with setDrugAlarm. Every PendingIntent uses request code 0 and a
 * fixed receiver class, so a new set replaces the earlier alarm for that receiver and cancel finds
 * it.
 */
package com.taltator.rbpm.drugalert;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.packet.BpRecord;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.Logger;
import com.taltator.rbpm.util.Preferences;
import com.taltator.rbpm.usercent.bpalert.BPTestAlertReceiver;
import com.taltator.rbpm.usercent.bpalert.UserNotifTestReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DrugAlarmScheduler
{
	/**
	 * Used only to format alarm times for debug log lines.
	 */
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * set user drug alarm on device  
	 * 
	 * @param context
	 */
    public static void setDrugAlarm(Context context)
    {
        DatabaseHelper2 dataManager = DatabaseHelper2.getInstance(context);
        // Long.MAX_VALUE is treated as no upcoming drug alert, which leads to the cancel branch
        // instead.
        long timestamp = dataManager.getEarliestDrugAlertTime();
        if(timestamp != Long.MAX_VALUE){
            PendingIntent pendingintent = PendingIntent.getBroadcast(context, 0, new Intent(context, DrugAlertReceiver.class), 0);
            AlarmManager alarmmanager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmmanager.set(AlarmManager.RTC_WAKEUP, timestamp, pendingintent);
        }else{
        	PendingIntent pendingintent1 =PendingIntent.getBroadcast(context, 0, new Intent(context, DrugAlertReceiver.class), 0);
            AlarmManager alarmmanager1 = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmmanager1.cancel(pendingintent1);
            Logger.debug("setAlarm","**** cancel alarm ****");
        }
    }
    
    /**
	 * set user BP test alarm on device  
	 * 
	 * @param context
	 */
    public static void setBPTestAlarm(Context context)
    {
        DatabaseHelper2 dataManager = DatabaseHelper2.getInstance(context);
        // Defaults to 1, so BP test alerts stay on unless the preference has been stored as 0.
        int isBPTestAlert = Preferences.getInstance(context).getInt("IsBPTestAlert", 1);
        long timestamp = dataManager.getNearestBpTestTime();
        
        // 0 means BP test alerts are switched off
        if(isBPTestAlert == 0){
        	Logger.debug("setAlarm","isBPTestAlert type is not alert cancel........");
        	// Forcing the sentinel sends control to the cancel branch below.
        	timestamp = Long.MAX_VALUE;
        }
        
        if(timestamp != Long.MAX_VALUE){
            PendingIntent pendingintent = PendingIntent.getBroadcast(context, 0, new Intent(context, BPTestAlertReceiver.class), 0);
            AlarmManager alarmmanager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmmanager.set(AlarmManager.RTC_WAKEUP, timestamp, pendingintent);
          Logger.debug("setAlarm","setBPTestAlarmReminder Date is------->"+ dateFormat.format(new Date(timestamp)));
        }else{
        	PendingIntent pendingintent1 =PendingIntent.getBroadcast(context, 0, new Intent(context, BPTestAlertReceiver.class), 0);
            AlarmManager alarmmanager1 = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmmanager1.cancel(pendingintent1);
            Logger.debug("setAlarm","**** setBPTestAlarmReminder cancel alarm ****");
        }
    }

	 /**
	 * set user reminder alarm on device  
	 * 
	 * @param context
	 */
    public static void setUserNotificationAlarm(Context context)
    {
        DatabaseHelper2 dataManager = DatabaseHelper2.getInstance(context);
        Setting setting=dataManager.getUserInfo();
    	// With no stored user nothing is scheduled or cancelled.
    	if(setting !=null){

    	int userType=setting.getUserType();	
    	    
        BpRecord bpRecord=dataManager.getLastBpRecord(setting.getUserServerId(), userType);
        
     	// bpTime is now; the gap between it and the last record's time picks the reminder
     	// interval.
     	long bpTime = System.currentTimeMillis();	     	
     	long reminderAfter=0;
     	int days=3;
     	
     	// No record yet: remind in three days.
     	if(bpRecord==null){
     		reminderAfter=bpTime+1000 * 60 * 60 * 24 * 3;
     		 days=3;
     	}
     	else if(((bpTime- bpRecord.getTime()) < (1000 * 60 * 60*24 * 15)) && ((bpTime- bpRecord.getTime()) > (1000 * 60 * 60*24 * 7))){
     		days=15;
     		
     		reminderAfter=bpTime+1000 * 60 * 60 * 24 * 15;
     	}else if(((bpTime- bpRecord.getTime()) < (1000 * 60 * 60*24 * 7)) && ((bpTime- bpRecord.getTime())>(1000 * 60 * 60*24 * 3))){
     		
     		// Gap strictly between 3 and 7 days: a record 5 days old sets days = 7 and schedules
     		// the reminder 7 days from now.
     		days=7;
    		
     		reminderAfter=bpTime+1000 * 60 * 60 * 24 * 7;     		
         	}  
     	else if(((bpTime- bpRecord.getTime()) < (1000 * 60 * 60*24 * 3)) && ((bpTime- bpRecord.getTime())>(0))){
     		
     		days=3;
    		
     		reminderAfter=bpTime+1000 * 60 * 60 * 24 * 3;
     		
     		}
     	else{
     		// Any other gap, such as exactly 3, 7 or 15 days, more than 15 days, or a record dated
     		// now or later, returns and leaves the existing alarm untouched.
     		return;
     	}
        if(reminderAfter != 0) {
             
            // The day count reaches UserNotifTestReceiver as the notifyDays extra;
            // FLAG_UPDATE_CURRENT makes an existing PendingIntent take the new extra.
            Intent intent =new Intent(context, UserNotifTestReceiver.class);
            intent.putExtra("notifyDays",days);
            PendingIntent pendingintent1 =PendingIntent.getBroadcast(context, 0,intent , PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmmanager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmmanager.set(AlarmManager.RTC_WAKEUP, reminderAfter, pendingintent1);
          Logger.debug("setAlarm","setUserNotificationAlarmReminder Date is------->"+ dateFormat.format(new Date(reminderAfter)));
        } else {
        	PendingIntent pendingintent1 =PendingIntent.getBroadcast(context, 0, new Intent(context, UserNotifTestReceiver.class), 0);
            AlarmManager alarmmanager1 = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmmanager1.cancel(pendingintent1);
            Logger.debug("setAlarm","**** setUserNotificationAlarmReminder cancel alarm ****");
        }
    } 
    }

}
