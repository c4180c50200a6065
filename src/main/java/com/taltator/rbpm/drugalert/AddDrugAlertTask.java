/*
 * Sends a new drug alert to the server: the constructor captures the entered name, day number,
 * dose times and start date, and run() combines them with the stored user's server id and type
 * into a single-quoted JSON-style string posted with the addDrugAlert action.
 */
package com.taltator.rbpm.drugalert;

import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.ServiceImpl;

final class AddDrugAlertTask implements Runnable {
	final AddDrugAlertActivity activity;
	private final String drugName;
	private final int dayNumber;
	private final int drugType;
	private final String eatDrugTimes;
	private final int dayTimes;
	private final int alertType;
	private final long startDate;

     AddDrugAlertTask(AddDrugAlertActivity activity, String drugName, int dayNumber, String eatDrugTimes, long startDate)
	 {
		super();
		this.activity = activity;
		this.drugName = drugName;
		this.dayNumber = dayNumber; 
		// drugType, dayTimes and alertType are fixed at 1 for every alert sent through this task.
		drugType = 1;
		this.eatDrugTimes = eatDrugTimes; 
		dayTimes = 1;
		alertType = 1; 
		this.startDate = startDate;
		return;
	}

	public final void run() {
		Setting userinfo = activity.drugAlertDao.getUserInfo();
		// Only drugName goes through ServiceImpl.escape; the other values are inserted as they
		// are.
		String str = "{'userId':'" + userinfo.getUserServerId() + "','drugName':'" + 
		ServiceImpl.escape(drugName) + "','dayNumber':'" + dayNumber + "','drugType':'" + 
		drugType + "','eatDrugTimes':'" + eatDrugTimes + "','dayTimes':'" + dayTimes + 
		"','familyType':'" + userinfo.getUserType()+ "','alertType':'" + 
		alertType +"' , 'startDate':'" + startDate+ "'}";
		HttpUtil.postRequestEncoded("http://health-service.example/AppServices/rbpm/bpAction.html?", "addDrugAlert", str);
	}
}
