/*
 * Decides whether a mobile number belongs to Shanghai by posting it to a public number-lookup page
 * and searching the reply for the city's name.
 */
package com.taltator.rbpm.util;

import android.util.Log;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

// looks up the region of a mobile number via www.ip138.com
public final class MobileLocator {

	public static boolean isShanghaiNumber(String mobile) {
		// Stays false on any failure, such as a non-200 status, a timeout or an exception;
		// failures are logged, not thrown.
		boolean shanghai = false;
		try {
			HttpPost httpRequest = new HttpPost(
					"http://www.ip138.com:8080/search.asp?mobile="
							+ URLEncoder.encode(String.valueOf(mobile), "UTF-8")
							+ "&action=mobile");

			// A new client is built for each call, separate from HttpUtil's shared one, with
			// 5-second connection and read timeouts.
			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);

			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(
						httpResponse.getEntity(), "gb2312");
				if (result.contains("上海")) {
					shanghai = true;
				}
			} else {
				Log.e("MobileFromUtil", "return from server is Erro:"
						+ httpResponse.getStatusLine().toString());
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shanghai;
	}
}
