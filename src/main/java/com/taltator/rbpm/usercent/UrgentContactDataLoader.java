/*
 * Fetches the user's contact data from the server and stores two parsed contact records on
 * UrgentContactActivity. Progress goes out through sendWhat codes: 1 before the request and 2
 * after it, then 105 for a reply too short to hold data or 106 once both records are set.
 */
package com.taltator.rbpm.usercent;

import android.util.Log;

import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.HttpUtil;

import java.net.URLDecoder;

final class UrgentContactDataLoader implements Runnable {
	final UrgentContactActivity activity;
	private final Setting userInfo;

	UrgentContactDataLoader(final UrgentContactActivity urgentcontactactivity, Setting setting) {
		activity = urgentcontactactivity;
		this.userInfo = setting;
	}

	public final void run() {
		UrgentContactActivity.sendWhat(activity, 1);
		Log.d(activity.logTag, "BGGIN getData..");
		final String npath_url = "http://bp-service.example/AppServices/rbpm/bpAction.html?";
		final String saAppType = "getUserInfo";
		String params = "{'userId':'" + userInfo.getUserServerId() + "','userType':'1'}";
		String reut = HttpUtil.postRequestEncoded(npath_url, saAppType,
				params);
		Log.i(activity.logTag, "valuMap valuMap: " + params);
		// A reply shorter than 3 characters is treated as no data, so urgentContactInfo and
		// familyContactInfo keep their earlier values.
		if (reut.length() < 3) {
			UrgentContactActivity.sendWhat(activity, 2);
			UrgentContactActivity.sendWhat(activity, 105);
		} else {

			try {
				// If decoding throws, the raw reply is parsed as it is.
				reut = URLDecoder.decode(reut, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.i(activity.logTag, "initData valuMap: " + params
					+ " reut:" + reut);
			// Both records come from the same reply, with the second argument choosing which
			// contact to extract. They are assigned before code 106 goes out, so the handler reads
			// the new values.
			activity.urgentContactInfo = activity.parseContactJson(reut, 1);
			activity.familyContactInfo = activity.parseContactJson(reut, 2);
			UrgentContactActivity.sendWhat(activity, 2);
			UrgentContactActivity.sendWhat(activity, 106);

		}
	}
}
