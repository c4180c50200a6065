/*
 * Click listener that closes the topic detail screen by finishing its TopicDetailActivity.
 */
package com.taltator.rbpm.usercent.topic;

import android.view.View;

final class TopicDetailCloseListener implements View.OnClickListener {
    final  TopicDetailActivity activity;
	TopicDetailCloseListener(TopicDetailActivity activity) {
        this.activity = activity;
    }//TopicDetailCloseListener
    @Override
    public void onClick(View v) {
    	activity.finish();
    	
    }
}
