/*
 * Sends the entered phone as the user's urgent contact and maps the server's reply to status codes
 * for UrgentContactHandler. Code 1 goes out before the request and 2 right after it, followed by
 * one of 9, 5 or 6.
 */
package com.taltator.rbpm.usercent;

import android.util.Log;

import com.taltator.rbpm.util.HttpUtil;

import java.net.URLDecoder;

final class UrgentContactUploader implements Runnable {
	final UrgentContactActivity activity;

	UrgentContactUploader(final UrgentContactActivity urgentcontactactivity) {
		activity = urgentcontactactivity;
	}

	public final void run() {
		final String phoneNum = activity.phoneInput
				.getText().toString();
		UrgentContactActivity.sendWhat(activity, 1);
		Log.d(activity.logTag, "BGGIN uploadData..");

		final String httpUrl = "http://bp-service.example/AppServices/rbpm/bpAction.html?";
		final String httpMethod = "addUrgentPhone";

		final String param = "{'userId':'" + activity.userInfo.getUserServerId() + "',"
				+ "'familyType':'0'," + "'urgentPhone':'" + phoneNum + "'}";

		String reut = HttpUtil.postRequestEncoded(httpUrl,
				httpMethod, param);

		// Code 2 is sent before any result code, so the progress dialog closes whatever the
		// outcome.
		UrgentContactActivity.sendWhat(activity, 2);

		// A "-2" reply maps to code 9, whose toast tells the user the number already exists.
		if (reut != null && reut.equals("-2")) {
			UrgentContactActivity.sendWhat(activity, 9);
		} else {
			Log.i(activity.logTag, "reut:" + reut);
			// "-1" is the server's refusal; "0" and "error" are the helper's failed request
			if (reut == null || reut.equals("-1") || reut.equals("0") || reut.equals("error")) {
				UrgentContactActivity.sendWhat(activity, 5);
			} else {

				try {
					reut = URLDecoder.decode(reut, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Any other reply counts as success. The decoded text is only logged, and code 6
				// follows even if decoding failed.
				Log.i(activity.logTag, "22 reut:" + reut);
				UrgentContactActivity.sendWhat(activity, 6);

			}
		}

	}
}
