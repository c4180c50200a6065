/*
 * Click listener that closes the topic list screen by finishing its TopicMainActivity.
 */
package com.taltator.rbpm.usercent.topic;

import android.view.View;

final class TopicMainCloseListener implements View.OnClickListener {
    final  TopicMainActivity activity;
	TopicMainCloseListener(TopicMainActivity activity) {
        this.activity = activity;
    }//TopicMainCloseListener
    @Override
    public void onClick(View v) {
    	activity.finish();
    	
    }
}
