/*
 * Runs on a worker thread to fetch the user's monthly report list and hand it to
 * MonthReportActivity. It sends message 0x01 before the request and 0x02 after it, so the handler
 * shows and then hides a progress dialog. It fills activity.reports with one Summary per entry in
 * the reply's "json" array and stores the "reportSurvery" array in the static surveyJson. It
 * finishes by sending 0x05 for an empty result or 0x06 for a list to display.
 */
package com.taltator.rbpm.usercent.report;

import android.os.Message;
import android.util.Log;

import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.model.Summary;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

final class MonthDataLoader implements Runnable{
	
	final MonthReportActivity activity;
	private final Setting user;

	MonthDataLoader(MonthReportActivity activity,Setting user){
		this.activity= activity;
		this.user = user;
	}
	
	
	/**
	 * postRequest returns the reply string directly, so this method waits for the network;
	 * MonthReportActivity runs it on its own thread.
	 */
	public final  void run() {
		Message message = new Message();
		message.what = 0x01;
		activity.handler.sendMessage( message );
		Log.d(activity.logTag, "BGGIN getData..");
		String url = "http://api.example/AppServices/rbpm/bpAction.html?";
		String method = "queyrMonthre";
		String map = "{'userId':'"+user.getUserServerId()+"','familyType':'"+user.getUserType()+"'}";
		String reply = HttpUtil.postRequest(url,method ,map);
		Logger.info(activity.logTag, "reut: "+reply );
		message = new Message();
		message.what = 0x02;
		activity.handler.sendMessage( message );// 发送消息
		try {
			
			JSONObject jsonObject = new JSONObject(reply);
			JSONArray jsonArray = jsonObject.getJSONArray("json");
			
			if(jsonArray!=null){
				// A new list replaces the old one only once the "json" array is found. If the
				// reply fails to parse, reports keeps its earlier value, and the 0x05/0x06 choice
				// below rests on that earlier value.
				activity.reports = new ArrayList();
				for(int i =0;i<jsonArray.length();i++){
					Summary summary = new Summary();
					String month=null;
					String reportUrl=null;
					int reportId=0;
					int isNew =0;
					JSONObject json = jsonArray.getJSONObject(i);
					boolean flag =false;
					try{
						month = json.getString("month");
						SimpleDateFormat dataFmt = new SimpleDateFormat("yyyy-MM");
						SimpleDateFormat displayFmt= new SimpleDateFormat("yyyy年MM月");
						Date date = dataFmt.parse(month);
						// The displayed month is one month before the server's value: month 03
						// shows as 02, and month 01 rolls back to 12 of the previous year.
						date.setMonth(date.getMonth() - 1);
						month= displayFmt.format(date);
					}catch(Exception e){
						flag = true;
					}
					// A missing or unparsable month becomes an empty subtitle; reportUrl likewise
					// defaults to an empty string.
					if(flag)
						month="";
					flag =false;
					try{
						reportUrl=json.getString("reportUrl");
					}catch(Exception e){
						flag = true;
					}
					if(flag)
						reportUrl="";
					flag =false;
					
					try{
						//reportId, isNew
						try {
							// A missing or non-numeric reportId or isNew keeps its default of 0.
							reportId =Integer.parseInt(json.getString("reportId"));
						} catch (Exception e) {
						}
						
						try {
							isNew =Integer.parseInt(json.getString("isNew"));
						} catch (Exception e) {
						}
					}catch(Exception e){
						flag = true;
					}
					if(flag)
						isNew = 0;
					
					summary.setIsNew(isNew);
					summary.setReportId(reportId);
					summary.setReportUrl(reportUrl);
					summary.setSubtitle(month);
					activity.reports.add(summary);
				}
			}
			// This is read after the reports are filled, so a missing survey array throws only
			// once the list is built, and the list still shows.
			MonthReportActivity.surveyJson =  jsonObject.getJSONArray("reportSurvery");
			
		} catch (Exception e) {				
			e.printStackTrace();	
		}		
		if (activity.reports == null||activity.reports.size()==0) {
			message = new Message();
			message.what = 0x05;
			activity.handler.sendMessage( message );// 发送消息			
		}else{
			message = new Message();
			message.what = 0x06;
			activity.handler.sendMessage( message );// 发送消息					
		}
	}	
}
