/*
 * Click handler that finishes the given ColorDefinActivity, closing that screen when the view is
 * tapped.
 */
package com.taltator.rbpm.normal;

import android.view.View;

/**
 * 关闭页面
 * 
 */
final class FinishClickListener implements View.OnClickListener {

	final ColorDefinActivity activity;
	
	FinishClickListener(final ColorDefinActivity activity){
		this.activity = activity;
	}
    @Override
    public final void onClick(View v) {
    	activity.finish();
    }
}
