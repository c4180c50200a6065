/*
 * Posts one report id to the server's updateReportIsRead method from a worker thread and only logs
 * the reply.
 */
package com.taltator.rbpm.usercent.report;

import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;

final class ReadStateUpdater implements Runnable{  
	private final int reportId; 
	
    final MonthReportActivity activity;
    ReadStateUpdater(MonthReportActivity activity, int reportId) {  
    	this.activity = activity;
    	this.reportId = reportId;
    }  
      
    public final void run() {  
		String url = "http://api.example/AppServices/rbpm/bpAction.html?";
		String method = "updateReportIsRead";
		// The id is written as a quoted string, so 42 is sent as '42'.
		String map = "{'reportId':'"+reportId+"'}";
		String reply = HttpUtil.postRequest(url,method ,map);
		Logger.info(activity.logTag, "updateReadState  reut: "+reply );
    }
}
