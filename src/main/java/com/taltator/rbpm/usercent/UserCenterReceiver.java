/*
 * Updates UserCenterActivity from broadcasts. An expert-call event calls populateFlipper and swaps
 * the call image, and a multi-account event shows the previous and next buttons. Intents carrying
 * a "msg" extra are skipped before either action is checked.
 */
package com.taltator.rbpm.usercent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.taltator.rbpm.R;

final class UserCenterReceiver extends BroadcastReceiver {

    final UserCenterActivity activity;

	UserCenterReceiver(UserCenterActivity usercenteractivity) {
		activity = usercenteractivity;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getStringExtra("msg") != null) {
			// 带 msg 的是专家电话查询的回复，由 UserCenterActivity 处理
			return;
		}
		// The two action checks are separate ifs, but the action strings differ, so one intent
		// triggers at most one of them.
		if (intent.getAction().equals("com.taltator.rbpm.normal.getCallExperctEvent")) {
			Log.i("alipay-sdk","uc GET_CALL_EXPERCT_EVENT_FILTER broad case reciver");
			activity.populateFlipper();
			activity.callImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.experttean));
		}
		
		if (intent.getAction().equals("com.taltator.rbpm.normal.getMutilAcountEvent")) {
			Log.i("alipay-sdk","uc  GET_MUTIL_ACOUNT_EVENT_FILTER broad case reciver");
			activity.preButton.setVisibility(View.VISIBLE);
			activity.nextButton.setVisibility(View.VISIBLE);
		}
	}
}
