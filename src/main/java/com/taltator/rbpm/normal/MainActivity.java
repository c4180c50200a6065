/*
 * Hosts the app's three main screens as tabs in an ActivityGroup: blood pressure, user center and
 * drug alert, each an embedded activity started from an Intent. onCreate builds the tabs and
 * paints the first one as selected, and onTabChanged repaints all three tab backgrounds on every
 * switch. The activity registers with ActivityStack on create and unregisters on destroy, where it
 * may also turn Bluetooth off. Pause and resume are forwarded to the Umeng analytics agent.
 */
package com.taltator.rbpm.normal;

import android.app.ActivityGroup;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.drugalert.DrugAlertActivity;
import com.taltator.rbpm.usercent.UserCenterActivity;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.Preferences;

public class MainActivity extends ActivityGroup implements TabHost.OnTabChangeListener {
	private TabHost tabHost;
	private Preferences preferences;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		tabHost = (TabHost) findViewById(R.id.tabhost);
		// Passing the local activity manager is required because the tab contents are Intents;
		// without it the tab host cannot start the embedded activities.
		tabHost.setup(this.getLocalActivityManager());
		preferences = Preferences.getInstance(this);
		Intent intent = getIntent();
		int idSelect = -1;
		if (intent != null) {
			// Only the blood pressure tab receives idSelect; -1 is forwarded when the launching
			// intent lacks the extra.
			idSelect = intent.getIntExtra("idSelect",-1);
		}
		TabSpec bloodPresureSpec = null; //血压管理
		TabSpec userCentSpec = null; //用户中心
		TabSpec drugAlertSpec =null; //用药提醒
		Intent bloodPressIntent = new Intent();
		bloodPressIntent.putExtra("idSelect",idSelect);
		bloodPressIntent.setClass(this, BloodPressActivity.class);
		bloodPresureSpec =  tabHost
				.newTabSpec("tab1").setIndicator(null,null).setContent(bloodPressIntent);
		Intent userCentIntent = new Intent(this,UserCenterActivity.class);
		userCentSpec = tabHost
				.newTabSpec("tab2").setIndicator(null,null).setContent(userCentIntent);
		Intent druAlertIntent = new Intent(this,DrugAlertActivity.class);
		drugAlertSpec = tabHost
				.newTabSpec("tab3").setIndicator(null,null).setContent(druAlertIntent);
		tabHost.addTab(bloodPresureSpec);
		tabHost.addTab(userCentSpec);
		tabHost.addTab(drugAlertSpec);
		
		TabWidget tabWidget = tabHost.getTabWidget();
		// Tab 0 starts in its pressed drawable because tab1 is the first tab added and thus the
		// one shown first.
		tabWidget.getChildAt(0).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.guanli_press));
		tabWidget.getChildAt(1).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.usercent_unpress));
		tabWidget.getChildAt(2).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.notice_unpress));
		// The listener is attached after all three tabs exist, so from here on each switch
		// repaints the backgrounds.
		tabHost.setOnTabChangedListener(this);
		
		ActivityStack.register(this);
	}

	
	@Override
	protected void onDestroy() {
		// A missing isCloseBlueTooth setting reads as 0, so by default leaving this screen
		// switches Bluetooth off if an adapter exists and is enabled. Any other stored value
		// leaves Bluetooth as it is.
		int iscloseBluetoothFlg = preferences.getInt("isCloseBlueTooth", 0);
		if (iscloseBluetoothFlg == 0) {
			BluetoothAdapter localBluetoothAdapter = BluetoothAdapter
					.getDefaultAdapter();
			if (localBluetoothAdapter != null) {
				if(localBluetoothAdapter.isEnabled()){
					localBluetoothAdapter.disable();
				}
			}
		}
		ActivityStack.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onTabChanged(String tabId) {

		// Each branch sets all three backgrounds, so a tab left pressed by an earlier switch is
		// reset. An id other than tab1 to tab3 changes nothing.
		if (tabId.equals("tab1")) { // 血压管理
			TabWidget tabWidget = tabHost.getTabWidget();
			tabWidget.getChildAt(0).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.guanli_press));
			tabWidget.getChildAt(1).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.usercent_unpress));
			tabWidget.getChildAt(2).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.notice_unpress));
		}

		if (tabId.equals("tab2")) { // 用户中心
			TabWidget tabWidget = tabHost.getTabWidget();
			tabWidget.getChildAt(0).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.usercent_press1));
			tabWidget.getChildAt(1).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.guanli_unpress));
			tabWidget.getChildAt(2).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.notice_unpress));
		}

		if (tabId.equals("tab3")) { // 用药提醒
			TabWidget tabWidget = tabHost.getTabWidget();
			tabWidget.getChildAt(0).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.usercent_press1));
			tabWidget.getChildAt(1).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.usercent_unpress));
			tabWidget.getChildAt(2).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.notice_press));
		}
	}
}
