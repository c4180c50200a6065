/*
 * Shows the account details passed in the "userinfo" extra as a Contact in four labels, and closes
 * on the back button. It keeps the same ActivityStack and MobclickAgent pairing across the
 * lifecycle as the other user-centre screens.
 */
package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.model.Contact;
import com.taltator.rbpm.util.ActivityStack;

/**
 * 账户基本信息：显示 UserInfoActivity 传来的 "userinfo"（字段对应见 UserInfoActivity.parseAccount）
 */
public class BasicInfoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_info_view);

		// Null when the extra is absent. The four labels then keep their layout text and only the
		// back button is wired.
		Contact info = (Contact) getIntent().getSerializableExtra("userinfo");
		if (info != null) {
			((TextView) findViewById(R.id.basic_info_name)).setText(info.getAddress());
			((TextView) findViewById(R.id.basic_info_phone)).setText(info.getLastName());
			((TextView) findViewById(R.id.basic_info_birthday)).setText(info.getCity());
			((TextView) findViewById(R.id.basic_info_urgent)).setText(info.getEmail());
		}
		// Wired whether or not the extra was present, so the screen can always be closed.
		findViewById(R.id.basic_info_back).setOnClickListener(new BackClickListener(this));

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
