/*
 * Turns numeric message codes into UI actions on the topic detail screen. Code 1 shows a progress
 * dialog, 2 dismisses it, and 5 shows a dialog with an empty message. Code 6 renders pendingHtml
 * into the web view, applies the text size, increments loadCount and then calls onContentLoaded.
 */
package com.taltator.rbpm.usercent.topic;

import android.os.Handler;
import android.os.Message;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.ServiceImpl;

final class TopicDetailHandler extends Handler {
    final  TopicDetailActivity activity;
	TopicDetailHandler(TopicDetailActivity activity) {
        this.activity = activity;
    }//TopicDetailHandler
	@Override
	public final void handleMessage(Message msg) {
	      switch (msg.what) {
	      case 1:
		    	  //等待效果
	  			activity.manager.showProcessDialog(activity, activity.getResources().getText(R.string.topic).toString(),
	  					"正在获取数据！");
	    	  break;
	      case 2:
	    	  //关闭等待效果
	  			ServiceImpl.dismissProcessDialog();
	    	  break;
	      case 5:
	  		activity.manager.showDialog(activity, activity.getResources().getText(R.string.topic).toString(), 
	  				"");
	    	  break;
	      case 6:
	  		activity.webView.loadDataWithBaseURL(null, activity.pendingHtml, "text/html", "utf-8", null);	
	  		activity.changeTxtSize();
	  		// loadCount is incremented before onContentLoaded runs, so that callback already sees
	  		// the new count.
	  		activity.loadCount = activity.loadCount + 1;
	  		activity.onContentLoaded();
	    	  break;
	      default:
	          break;
	      }
	      super.handleMessage(msg);
	}

}//Topic
