/*
 * Finishes the activity it was built with when the view is clicked, so one class can serve the
 * back button of any screen.
 */
package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.view.View;

/**
 * 返回按钮（紧急联系人、基本信息界面），关闭当前界面
 */
final class BackClickListener implements View.OnClickListener {
	final Activity activity;

	BackClickListener(final Activity activity) {
		this.activity = activity;
	}

	public final void onClick(final View view) {
		activity.finish();
	}
}
