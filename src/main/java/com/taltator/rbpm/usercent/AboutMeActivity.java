/*
 * Shows the app's version name from HttpUtil and closes when the back button is pressed. The
 * screen is added to ActivityStack in onCreate and removed in onDestroy, and MobclickAgent gets a
 * pause or resume call from each matching lifecycle method.
 */
package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.util.ActivityStack;
import com.taltator.rbpm.util.HttpUtil;

/**
 * 关于我们：显示当前版本，返回按钮关闭界面
 */
public class AboutMeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uc_about_us);

		((TextView) findViewById(R.id.about_version_code)).setText(HttpUtil.getVersionName(this));
		findViewById(R.id.aboutUSBackBtn).setOnClickListener(new AboutMeCloseListener(this));

		// Registered once the views are wired, and paired with unregister in onDestroy.
		ActivityStack.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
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
}
