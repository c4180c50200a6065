/*
 * Worker-thread check, started by MonthReportReceiver, for a report in the current month. It sends
 * the user's server id, family type, and the current yyyy-MM to queyrSingleMonthre. If the reply's
 * "json" array has any entry, it opens ReportNotifActivity; otherwise nothing happens, and parse
 * failures are logged.
 */
package com.taltator.rbpm.usercent.report;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

final class SingleReportChecker implements Runnable {
	final MonthReportReceiver receiver;
	private final Setting user;
	private final Context context;	

   	   
	SingleReportChecker(MonthReportReceiver receiver,Setting user, Context context){
		this.receiver= receiver;
		this.user= user;
		this.context = context;
		
	}
	
	public final  void run() {
		Log.d(receiver.logTag, "BGGIN getData..");		
		String url = "http://api.example/AppServices/rbpm/bpAction.html?";
		String method = "queyrSingleMonthre";
		Date date = new Date();
		SimpleDateFormat dataFmt = new SimpleDateFormat("yyyy-MM");
		String yearMonth = dataFmt.format(date);
		
		String map = "{'userId':'"+user.getUserServerId()+"','familyType':'"+user.getUserType()+"','time':'"+yearMonth+"'}";

		Logger.info(receiver.logTag, "11 getSingleData valuMap: " + map);
		String reply = HttpUtil.postRequest(url,method, map);

		// Null replies and replies under five characters are skipped without parsing.
		if( reply != null && reply.length() >= 5 ){
			try {
				JSONObject jsonObject = new JSONObject(reply);
				JSONArray jsonArray = jsonObject.getJSONArray("json");			
				if( jsonArray != null && jsonArray.length() > 0 ){
					Intent i = new Intent();   
		            // The context comes from a broadcast receiver, not an activity, and Android
		            // requires FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
		            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  				           
		            i.setClass(context, ReportNotifActivity.class); 	             
		            context.startActivity(i);
				}	  
			} catch (Exception e) {
				Log.w(receiver.logTag, "getSingleData failed", e);
			}
			
		}
	}
}
