/*
 * Network and device helpers: form POSTs over one shared Apache HttpClient, a contact phone
 * lookup, the version name, dp and time formatting, and the start of the drug database copy. Every
 * POST method gets the client from getClient, which sets 15-second connection and socket timeouts.
 * Each of them sets the client back to null after any exception, so the next request builds a
 * fresh one.
 */
package com.taltator.rbpm.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
	/**
	 * Shared by all POST methods; when it is null, the next getClient call creates a new one.
	 */
	private static HttpClient httpClient = null;

	public static int dp2px(Context context, float dipValue) {
		// Rounds to the nearest pixel: 10 dp at density 1.5 is 15 + 0.5, truncated to 15, and 11
		// dp is 16.5 + 0.5 = 17.
		return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static String formatTime(long time) {
		return new SimpleDateFormat("MM/dd  HH:mm").format(new Date(time));
	}

	public static String getContactPhone(Cursor cursor, Context context) {
		// The cursor must sit on a contact row; a contact with no numbers returns "" without a
		// second query.
		int phoneCount = cursor.getInt(cursor
				.getColumnIndex(PhoneLookup.HAS_PHONE_NUMBER));
		if (phoneCount > 0) {
			String contactId = cursor.getString(cursor
					.getColumnIndex(PhoneLookup._ID));
			Cursor phones = context.getContentResolver().query(
					Phone.CONTENT_URI, null,
					Phone.CONTACT_ID + " = " + contactId, null, null);
			if (phones.moveToFirst()) {
				String mobilePhone = "";
				// Walks every number of the contact and keeps the last one of mobile type, or ""
				// if there is none.
				while (!phones.isAfterLast()) {
					int typeIndex = phones.getColumnIndex(Phone.NUMBER);
					int type = phones.getInt(phones
							.getColumnIndex(Phone.TYPE));
					String phoneNo = phones.getString(typeIndex);
					switch (type) {
					case Phone.TYPE_MOBILE:
						mobilePhone = phoneNo;
						break;
					}
					phones.moveToNext();
				}
				if (!phones.isClosed()) {
					phones.close();
				}
				return mobilePhone;
			}
			phones.close();
		}
		return "";

	}

	public static String postRequest(String url, String method, String valueMap) {
		// Returns the body on HTTP 200, and "0" for any other status or an exception. A null
		// method or valueMap is left out of the form.
		String result = "0";
		try {
			httpClient = getClient();
			HttpPost httpRequest = new HttpPost(url);

			List params = new ArrayList();
			if (method != null)
				params.add(new BasicNameValuePair("method", method));
			if (valueMap != null)
				params.add(new BasicNameValuePair("valueMap", valueMap));

			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				// Consuming the unread body releases the connection for the shared client.
				EntityUtils.consume(httpResponse.getEntity());
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = "0";
			httpClient = null;
		}
		return result;
	}

	public static String postList(String url, List params) {
		httpClient = getClient();
		HttpPost httpRequest = new HttpPost(url);
		String result = null;
		try {
			UrlEncodedFormEntity httpentity = new UrlEncodedFormEntity(params,
					"utf-8");
			httpRequest.setEntity(httpentity);

			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				EntityUtils.consume(httpResponse.getEntity());
			}

		} catch (Exception e) {
			e.printStackTrace();
			httpClient = null;
			result = null;
		}
		// A non-200 status or an exception gives "", so the result is never null.
		return result == null ? "" : result;
	}

	private static HttpClient getClient() {
		if (httpClient == null) {
			httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter("http.connection.timeout",
					15000);
			httpClient.getParams()
					.setParameter("http.socket.timeout", 15000);
		}
		return httpClient;
	}

	/**
	 * copy database from apk assets, if database has exists, remove.
	 **/
	public static void initDrugDatabase(Context context) {
		Preferences prefs = Preferences.getInstance(context);

		int databaseVersion = prefs.getInt("DrugDatabaseVersion", 0);

		Logger.debug("ApplicationHelper", "drug database copy dabaseName== ... "
				+ databaseVersion);

		File databaseFile = context.getDatabasePath("DrugInfo.db");
		// The copy starts only when the stored version is not 2 or the file is missing; this
		// method returns without waiting for the copy thread.
		if (databaseVersion == 2&&databaseFile.exists()) {
			Logger.info("ApplicationHelper",
					"database version is some ,reutrn ");
			return;
		}
		new Thread(new DatabaseCopyTask(context, prefs)).start();
	}

	public static String postRequestEncoded(String url, String method,
			String postValue) {
		// "error" remains for a non-200 status, while an exception gives "0".
		String result = "error";
		try {
			httpClient = getClient();
			HttpPost httpRequest = new HttpPost(url);

			List params = new ArrayList();
			if (method != null)
				params.add(new BasicNameValuePair("method", method));
			if (postValue != null) {
				// UrlEncodedFormEntity encodes the value again, so a space becomes "+" here and
				// then "%2B" on the wire.
				String contentValue = URLEncoder.encode(postValue,
						HTTP.UTF_8);
				params.add(new BasicNameValuePair("valueMap", contentValue));
			}
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				EntityUtils.consume(httpResponse.getEntity());
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = "0";
			httpClient = null;
		}
		return result;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();

		// Only checks that an active network exists, not whether it is connected.
		return info != null;

	}

	public static String getVersionName(Context context) {
		String version = "";

		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = pi.versionName;

			if (version == null || version.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			return "";
		}

		// A versionName of "1.2" gives "V1.2"; a missing or empty name, or a failed lookup, gives
		// "".
		return "V" + version;

	}
}
