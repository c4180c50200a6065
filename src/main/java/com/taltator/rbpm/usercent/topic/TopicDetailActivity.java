/*
 * Screen that shows one topic's detail page in a WebView, with the topic id and title taken from
 * the launching intent. onCreate configures the WebView, loads the page built from the id and
 * shows a cancellable progress dialog, which onContentLoaded dismisses. Text size is kept as a
 * level from 1 to 5: readTextSizeLevel derives it from the WebView settings, and
 * applyTextSizeLevel clamps it and writes it back. Both static helpers work on the activity's
 * fields.
 */
package com.taltator.rbpm.usercent.topic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltator.rbpm.R;
import com.taltator.rbpm.util.Logger;
import com.taltator.rbpm.util.ServiceImpl;

public class TopicDetailActivity extends Activity {

	private String tag = "TopicDetailActivity";

	ServiceImpl manager;

	String pendingHtml = "";

	private int topicId;

	private TextView titleView;

	WebView webView;

	private Handler handler = new TopicDetailHandler(this);

	int textSizeLevel = 1;// 记录当前字体大小的级别 1最小,2较小,3正常,4较大,5最大

	/**
	 * Assigned in onCreate; the text size helpers read and write it, so they need onCreate to have
	 * run.
	 */
	WebSettings webSettings = null;

	ProgressDialog progressDialog = null;

	int loadCount = 0;// 内容加载次数

	/**
	 * 按当前级别设置字体大小
	 */
	final void changeTxtSize() {
		applyTextSizeLevel(this);
	}

	/**
	 * 内容加载完成，关闭等待框
	 */
	final void onContentLoaded() {
		// Does nothing if the dialog has not been created yet.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_detail);

		manager = ServiceImpl.getInstance(TopicDetailActivity.this);

		webView = (WebView) findViewById(R.id.topic_web_view);

		titleView = (TextView) findViewById(R.id.topic_detail_title);

		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadsImagesAutomatically(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webSettings.setLoadWithOverviewMode(true);
		// 把所有内容放到WebView组件等宽的一列中
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra gives id 0, which still goes into the page URL.
			topicId = intent.getIntExtra("topicId", 0);// 新闻id
			String topicTitle = intent.getStringExtra("topicTitle");
			titleView.setText(topicTitle);
		}

		// The topic id is appended as the value of the last query parameter.
		String pageUrl = "http://topics.example//index.php?m=Interface&a=getPaperDetail&paper_id="
				+ topicId;

		Logger.info(tag, "iamgeURL  " + pageUrl);

		findViewById(R.id.topic_detail_close).setOnClickListener(
				new TopicDetailCloseListener(this));

		if (webView != null) {
			webView.loadUrl(pageUrl);
			// The dialog is cancelable, so the user can close it with back before loading ends.
			progressDialog = ProgressDialog.show(this, null, "页面加载中，请稍后..");
			progressDialog.setCancelable(true);
			webView.reload();
		}

		webView.setWebViewClient(new TopicDetailWebViewClient(this, pageUrl));

	}

	/**
	 * 根据WebView当前的字体大小记录级别
	 */
	static void readTextSizeLevel(TopicDetailActivity activity) {
		// Levels follow the mapping in the comment on textSizeLevel; a text size matching none of
		// these leaves the level unchanged.
		if (activity.webSettings.getTextSize() == WebSettings.TextSize.SMALLEST) {
			activity.textSizeLevel = 1;
		} else if (activity.webSettings.getTextSize() == WebSettings.TextSize.SMALLER) {
			activity.textSizeLevel = 2;
		} else if (activity.webSettings.getTextSize() == WebSettings.TextSize.NORMAL) {
			activity.textSizeLevel = 3;
		} else if (activity.webSettings.getTextSize() == WebSettings.TextSize.LARGER) {
			activity.textSizeLevel = 4;
		} else if (activity.webSettings.getTextSize() == WebSettings.TextSize.LARGEST) {
			activity.textSizeLevel = 5;
		}
	}

	/**
	 * 将级别限制在1到5之间，并按级别设置WebView的字体大小
	 */
	static void applyTextSizeLevel(TopicDetailActivity activity) {
		// Clamping first means out-of-range levels still map to a size: 7 becomes 5, and 0 or -2
		// becomes 1, so the default branch is never reached.
		if (activity.textSizeLevel > 5) {
			activity.textSizeLevel = 5;
		}
		if (activity.textSizeLevel <= 0) {
			activity.textSizeLevel = 1;
		}
		switch (activity.textSizeLevel) {
		case 1:
			activity.webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
			break;
		case 2:
			activity.webSettings.setTextSize(WebSettings.TextSize.SMALLER);
			break;
		case 3:
			activity.webSettings.setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case 4:
			activity.webSettings.setTextSize(WebSettings.TextSize.LARGER);
			break;
		case 5:
			activity.webSettings.setTextSize(WebSettings.TextSize.LARGEST);
			break;
		default:
			break;
		}
	}
}
