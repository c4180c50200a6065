/*
 * Screen that lists the user's monthly reports. onCreate binds the back and survey buttons and
 * starts a MonthDataLoader thread. The loader writes reports and surveyJson and posts codes to
 * handler, which runs on the main thread and builds the list adapter. onResume starts another load
 * whenever ReportSurveyDialog.surveySubmitted is true.
 */
package com.taltator.rbpm.usercent.report;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.usercent.report.survey.ReportSurveyDialog;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.ServiceImpl;

import java.util.List;

import org.json.JSONArray;

public class MonthReportActivity extends Activity{

	private DatabaseHelper2 userManager = null;
	
	ListView listView;
	ReportAdapter adapter;
	ServiceImpl progressHelper;
	
	List reports;
	/**
	 * This field is static, so it outlives this activity instance; SurveyClickListener reads the
	 * latest array stored by any load, or null before a load has stored one.
	 */
	static JSONArray surveyJson;		
	
	String logTag = "MonthReport";
	
	/**
	 * The handler is created with the activity on the main thread, so messages sent from the
	 * loader thread are handled on the UI thread.
	 */
	Handler handler = new MonthReportHandler(this);

	@Override
	public void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		setContentView(R.layout.report_list_main );
		listView = (ListView) findViewById(R.id.listview);
		userManager = DatabaseHelper2.getInstance( this );
		
		Setting user = userManager.getUserInfo(); //获取跟随用户	
		
		progressHelper = ServiceImpl.getInstance(this);
		
		// The flag is cleared before the first load, so the onResume that follows onCreate does
		// not start a second load.
		ReportSurveyDialog.surveySubmitted = false;
		findViewById(R.id.back).setOnClickListener( new FinishClickListener(this));	
		findViewById(R.id.survey ).setOnClickListener( new SurveyClickListener(this));	
		
		loadReports(user);
		
		ActivityStack.register(this);
	}
	
	private void loadReports(Setting user){
		//need new  Thread
		Thread thread = new Thread( new  MonthDataLoader(this,user) );

		thread.start();
	}
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this); 
	}
	protected void onResume(){
		super.onResume();
		if( ReportSurveyDialog.surveySubmitted )
			loadReports(userManager.getUserInfo());
		MobclickAgent.onResume(this); 
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}	
	
}
