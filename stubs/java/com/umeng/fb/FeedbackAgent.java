/*
 * Stand-in for the Umeng feedback SDK class com.umeng.fb.FeedbackAgent, which no package registry
 * serves. The real one opens the maker's feedback conversation screen; this one opens a plain
 * feedback dialog (a text box and a send button) and posts the typed text, on a background thread,
 * as the form field "content" to FEEDBACK_URL on the product's service host (the server stand-in
 * keeps each message), then tells the user whether it went. An empty text is not sent.
 */
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class FeedbackAgent {
	static final String FEEDBACK_URL = "http://service.example/AppServices/rbpm/feedback.html";

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		final EditText input = new EditText(context);
		input.setHint("请输入您的意见或建议");
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						send(input.getText().toString().trim());
					}
				}).setNegativeButton("取消", null).show();
	}

	private void send(final String text) {
		if (text.length() == 0) {
			Toast.makeText(context, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean sent = post(text);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, sent ? "反馈已发送，谢谢！" : "反馈发送失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}

	private static boolean post(String text) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(FEEDBACK_URL).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(("content=" + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
			out.close();
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
