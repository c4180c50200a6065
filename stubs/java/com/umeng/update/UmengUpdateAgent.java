/*
 * Stand-in for the Umeng update SDK class com.umeng.update.UmengUpdateAgent, which no package
 * registry serves. It asks the product's version service (GET VERSION_URL, a plain-text reply that
 * holds the latest versionName) on a background thread, compares that with the app's versionName
 * and answers on the main thread: 0 a newer version, 1 no newer version, 3 no answer. With a
 * listener set the listener gets the answer; without one a newer version shows the update dialog.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {
	static final String VERSION_URL = "http://service.example/AppServices/rbpm/version.html";

	private static UmengUpdateListener updateListener;

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void update(Context context) {
		check(context);
	}

	public static void forceUpdate(Context context) {
		check(context);
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("发现新版本")
				.setMessage("最新版本：" + response.version).setPositiveButton("确定", null).show();
	}

	private static void check(final Context context) {
		final String current = currentVersion(context);
		final UmengUpdateListener listener = updateListener;
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String latest = fetchLatestVersion();
				final int status;
				if (latest == null) {
					status = 3;
				} else {
					status = compareVersions(latest, current) > 0 ? 0 : 1;
				}
				final UpdateResponse response = status == 0 ? new UpdateResponse(latest) : null;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onUpdateReturned(status, response);
						} else if (status == 0) {
							showUpdateDialog(context, response);
						}
					}
				});
			}
		}).start();
	}

	private static String currentVersion(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	/** The latest versionName, or null when the service gives no usable answer. */
	private static String fetchLatestVersion() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(VERSION_URL).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String line = reader.readLine();
			reader.close();
			if (line == null || line.trim().length() == 0) {
				return null;
			}
			return line.trim();
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** Compares dotted versions part by part, numerically where both parts are numbers. */
	static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i] : "0";
			String y = i < pb.length ? pb[i] : "0";
			int c;
			try {
				c = Integer.valueOf(Integer.parseInt(x)).compareTo(Integer.parseInt(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
