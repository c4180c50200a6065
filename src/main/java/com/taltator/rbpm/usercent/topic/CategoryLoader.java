/*
 * Fetches the category list once and reports progress through TopicMainActivity.sendHandlerMessage
 * codes. It posts 1 first. When categoryJson is still empty, it posts the request and stores the
 * reply. It then posts 7 if the reply is longer than three characters, or 8 otherwise. In
 * TopicMainHandler, 1 and 2 show and hide the progress dialog, 7 builds the tabs and 8 shows the
 * failure dialog.
 */
package com.taltator.rbpm.usercent.topic;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;

final class CategoryLoader implements Runnable {
    final  TopicMainActivity activity;
	CategoryLoader(TopicMainActivity activity) {
        this.activity = activity;
    }//CategoryLoader
	@Override
	public void run () {
		TopicMainActivity.sendHandlerMessage(activity, 1);
		Logger.debug(activity.tag,"BGGIN getData..");
		// categories are fetched only once
		if (activity.categoryJson.equals("")){
			List nameValuePairs = new ArrayList();
		
			// category_cd is a fixed form parameter; TopicListLoader sends the same value.
			nameValuePairs.add(new BasicNameValuePair("category_cd","02"));
			
			//从后台获取数据
			activity.categoryJson = HttpUtil.postList("http://api.example/index.php?m=Interface&a=getPaperCategory",nameValuePairs);
			TopicMainActivity.sendHandlerMessage(activity, 2);
			
			// The success path returns here, so the trailing 2 is not sent after 7. A reply of
			// three characters or fewer posts 8 and then also reaches the final 2.
			if (activity.categoryJson.length() > 3) {
				TopicMainActivity.sendHandlerMessage(activity, 7);
				return;
			}
			TopicMainActivity.sendHandlerMessage(activity, 8);
		}
		TopicMainActivity.sendHandlerMessage(activity, 2);
		
	}

}//CategoryLoader
