/*
 * Stand-in for the Umeng feedback SDK class com.umeng.fb.FeedbackAgent, which no package registry
 * serves. The real one opens the maker's feedback conversation screen; this one only tells the user
 * that the feedback service is not part of this build.
 */
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Toast.makeText(context, "意见反馈服务暂不可用", Toast.LENGTH_SHORT).show();
	}
}
