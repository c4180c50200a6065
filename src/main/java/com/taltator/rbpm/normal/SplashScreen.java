/*
 * Shows a full-screen splash, loads the stored user, prepares the drug database and may show a
 * drug reminder toast, then leaves after a tap or after 1.5 seconds. The user field and the
 * navigated flag are shared with SplashClickListener and SplashTimeoutTask. Both pick the main
 * tabs when a user exists and the login screen otherwise. A tap sets navigated, so the timeout
 * then does nothing.
 */
package com.taltator.rbpm.normal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.HttpUtil;

import java.util.Timer;

/**
 * 启动画面
 * 
 */
public class SplashScreen extends Activity {
	private final int splashDelay = 1500;
	private DatabaseHelper2 database = null;
	Setting user = null;
	boolean navigated = false;
	
	// 1.5秒之后再显示一次Toast
	private void showToastDelayed(final Toast toast){
		Timer toastTimer = new Timer();
		toastTimer.schedule(new ToastTimerTask(this, toast, toastTimer), 1500);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		database = DatabaseHelper2.getInstance(this);
		user = database.getUserInfo();
		
		setContentView(R.layout.splashscreen);
        HttpUtil.initDrugDatabase(this);
        
        Intent intent = getIntent();  
		if(intent!=null){
			
			int notifyDays = intent.getIntExtra("notifyDays", 0);
			
			//显示用药提醒信息提示框
			if(notifyDays==3){
				Toast toast = Toast.makeText(this, R.string.drug3msg,
						Toast.LENGTH_LONG);
				toast.show();
				
				showToastDelayed(toast);
				
			}else if(notifyDays==7){
				Toast toast = Toast.makeText(this, R.string.drug7msg,
						Toast.LENGTH_LONG);
				toast.show();
				showToastDelayed(toast);
				
			}else if(notifyDays==15){
				Toast toast = Toast.makeText(this, R.string.drug15msg,
						Toast.LENGTH_LONG);
				toast.show();
				showToastDelayed(toast);
				
			}
		}

		navigated = false;
		findViewById(R.id.splashImageView).setOnClickListener(new SplashClickListener(this));

		Handler handler = new Handler();
		handler.postDelayed(new SplashTimeoutTask(this), splashDelay);
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
