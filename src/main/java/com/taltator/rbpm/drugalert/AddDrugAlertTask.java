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

     AddDrugAlertTask(AddDrugAlertActivity demo1, String s, int i, String s2, long l)
	 {
		super();
		activity = demo1;
		drugName = s;
		dayNumber = i; 
		drugType = 1;
		eatDrugTimes = s2; 
		dayTimes = 1;
		alertType = 1; 
		startDate = l;
		return;
	}

	public final void run() {
		Setting userinfo = activity.drugAlertDao.getUserInfo();
		String str = "{'userId':'" + userinfo.getStep() + "','drugName':'" + 
		ServiceImpl.escape(drugName) + "','dayNumber':'" + dayNumber + "','drugType':'" + 
		drugType + "','eatDrugTimes':'" + eatDrugTimes + "','dayTimes':'" + dayTimes + 
		"','familyType':'" + userinfo.getStartHour()+ "','alertType':'" + 
		alertType +"' , 'startDate':'" + startDate+ "'}";
		HttpUtil.postRequestEncoded("http://health-service.example/AppServices/rbpm/bpAction.html?", "addDrugAlert", str);
	}
}
