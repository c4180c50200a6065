/*
 * Computes wall-clock times for the report alarms and books or cancels the single alarm that fires
 * MonthReportReceiver. Each next*Millis method takes a fixed hour on a fixed day of the current
 * month; if that moment has already passed, it moves to the next month. setAlarm then schedules
 * the time with the retry count as an extra, or cancels the alarm when given 0.
 */
package com.taltator.rbpm.usercent.report;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class ReportAlarmScheduler {


    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    
    /**
     * Example: called on the 15th, 11:00 on the 1st has passed, so the month index goes up by one
     * and the result is 11:00 on the 1st of next month. Called at 09:00 on the 1st, the result is
     * 11:00 that same day.
     */
    static public long nextReportMillis(){    	
    	Calendar today = Calendar.getInstance();
    	// Date.getMonth is zero-based like Calendar.MONTH, so the value can be set back into the
    	// Calendar unchanged.
    	int month =  today.getTime().getMonth() ;
    	
    	long todayMillis = today.getTimeInMillis();
    	Calendar next = Calendar.getInstance();
    	next.set(Calendar.HOUR_OF_DAY, 11);
    	next.set(Calendar.MINUTE,0);
    	next.set(Calendar.SECOND,0); 
    	next.set(Calendar.MILLISECOND,0);
    	next.set( Calendar.DATE, 1 );
    	if( todayMillis >= next.getTimeInMillis() ){
    		month = month+1;
    		// Calendar is lenient by default, so month index 12, reached from December, rolls over
    		// to January of the next year.
    		next.set( Calendar.MONTH,  month   );
    	}
    	return next.getTimeInMillis();    	
    }  
    
    static public long nextAfternoonMillis(){    	
    	Calendar today = Calendar.getInstance();
    	int month =  today.getTime().getMonth() ;
    	
    	long todayMillis = today.getTimeInMillis();
    	Calendar next = Calendar.getInstance();
    	next.set(Calendar.HOUR_OF_DAY, 13);
    	next.set(Calendar.MINUTE,0);
    	next.set(Calendar.SECOND,0); 
    	next.set(Calendar.MILLISECOND,0);
    	next.set( Calendar.DATE, 1 );
    	if( todayMillis >= next.getTimeInMillis() ){
    		month = month+1;
    		next.set( Calendar.MONTH,  month   );
    	}
    	return next.getTimeInMillis();    	
    }  
    static public long nextEveningMillis(){    	
    	Calendar today = Calendar.getInstance();
    	int month =  today.getTime().getMonth() ;
    	
    	long todayMillis = today.getTimeInMillis();
    	Calendar next = Calendar.getInstance();
    	next.set(Calendar.HOUR_OF_DAY, 18);
    	next.set(Calendar.MINUTE,0);
    	next.set(Calendar.SECOND,0); 
    	next.set(Calendar.MILLISECOND,0);
    	next.set( Calendar.DATE, 1 );
    	if( todayMillis >= next.getTimeInMillis() ){
    		month = month+1;
    		next.set( Calendar.MONTH,  month   );
    	}
    	return next.getTimeInMillis();    	
    } 
    /**
     * The same rule applies on the 2nd at 12:00, so when called at 18:00 on the 1st this gives
     * 12:00 the next day.
     */
    static public long nextSecondDayMillis(){    	
    	Calendar today = Calendar.getInstance();
    	int month =  today.getTime().getMonth() ;
    	
    	long todayMillis = today.getTimeInMillis();
    	Calendar next = Calendar.getInstance();
    	next.set(Calendar.HOUR_OF_DAY, 12);
    	next.set(Calendar.MINUTE,0);
    	next.set(Calendar.SECOND,0); 
    	next.set(Calendar.MILLISECOND,0);
    	next.set( Calendar.DATE, 2 );
    	if( todayMillis >= next.getTimeInMillis() ){
    		month = month+1;
    		next.set( Calendar.MONTH,  month   );
    	}
    	return next.getTimeInMillis();    	
    }       
    
    static public void setAlarm(Context context, long date, int tryTime){
	// A date of 0 means cancel rather than a time.
	if( date != 0){
		Intent intent = new Intent( context, MonthReportReceiver.class);
		intent.putExtra("tryTime",tryTime);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call replaces
		// the pending alarm and its tryTime extra instead of adding another.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am;
		am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP fires at the given wall-clock time even while the device sleeps.
		am.set(AlarmManager.RTC_WAKEUP, date, sender);           

		Log.d("setAlarm", "startPollingService Date is-------> " + dateFormat.format( new Date(date) ) + " and tryTimes: "+tryTime );
	}else{
		// Extras are not part of PendingIntent matching, so this bare intent finds the alarm
		// booked above.
		Intent intent = new Intent( context, MonthReportReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast( context, 0, intent, 0);
		AlarmManager am;
		am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		Log.d("setAlarm", "**** cancel alarm ****"  );

	}
}
}
