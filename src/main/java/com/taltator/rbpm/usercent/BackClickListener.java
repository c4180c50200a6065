package com.taltator.rbpm.usercent;

import android.view.View;

/**
 * 紧急联系人界面的返回按钮，关闭当前界面
 */
final class BackClickListener implements View.OnClickListener {
	final UrgentContactActivity activity;

	BackClickListener(final UrgentContactActivity urgentcontactactivity) {
		activity = urgentcontactactivity;
	}

	public final void onClick(final View view) {
		activity.finish();
	}
}
