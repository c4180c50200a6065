/*
 * Singleton of UI and network helpers: toasts, alert and progress dialogs, input checks, and
 * bpAction requests for an expert phone number and account data. getInstance keeps the first
 * Context it receives and ignores later ones. The progress dialog is static and shared:
 * showProcessDialog clears userCancelled and attaches a cancel message that ServiceHandler turns
 * into userCancelled = true, and dismissProcessDialog closes it. Requests identify the user by the
 * server id from DatabaseHelper2.
 */
package com.taltator.rbpm.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;

public final class ServiceImpl {
	public static boolean userCancelled = false;
	private Context context;
	private static ServiceImpl instance;
	private Preferences prefs;
	private static ProgressDialog processDialog = null;
	
	private ServiceImpl(Context context){
		this.context=context;
		prefs = Preferences.getInstance(context);
	}
	public static synchronized ServiceImpl getInstance(Context context) {
		if (instance == null) instance = new ServiceImpl(context);
		return instance;
	}
	/**
	 * Created with each instance, before the constructor body runs; a no-argument Android Handler
	 * binds to the creating thread's Looper.
	 */
	private Handler handler = new ServiceHandler(this);
 
	/**
	 * Clears the reference even when dismiss throws, so the next showProcessDialog starts fresh.
	 */
	public static void dismissProcessDialog() {
		Logger.info("ServiceImpl", "dismissProcessDialog 111");
		if (processDialog != null) {
			Logger.info("ServiceImpl", "dismissProcessDialog 222");
			try {
				processDialog.dismiss();
				processDialog = null;
			} catch (Exception e) {
				Logger.debug("ServiceImpl","dismissProcessDialog exception" + e.toString());
				processDialog = null;
			}
		}
	}
 
	/**
	 * matches() needs the whole string to fit: "abc123" passes, while "ab_c" and any 41-character
	 * name fail.
	 */
	public static boolean isValidUsername(String username) {
		if (username == null || username.length() == 0)
			return false;
		else {
			Pattern pattern = Pattern
					.compile("[A-Za-z0-9]{1,40}$"); 
			Matcher matcher = pattern.matcher(username);
			return matcher.matches();
		}
	} 

	/**
	 * Check the phone number against the regex.
	 */
	public static boolean isValidPhone(String phone) {
		if (phone == null)
			return false;
		// Exactly eleven digits with a leading 1: "12345678901" passes, "2345678901" fails.
		Pattern p = Pattern.compile("^1\\d{10}$");
	 
		Matcher m = p.matcher(phone);
		return m.matches();
	} 

	public final void showDialog(Context context, String title, String str) {
		try {
			(new android.app.AlertDialog.Builder(context)).setTitle(title)
					.setMessage(str).setPositiveButton(
							context.getString(R.string.btn_ok),
							new DialogClickHandler(this)).create().show();
		} catch (Exception e) {
			Logger.debug("ServiceImpl", "showDialog exception" + e.toString());
		}
	}
 

	public final void showToast(String str) {
		Logger.info("ServiceImpl", (new StringBuilder("ServiceImpl.J_ShowToast="))
				.append("").append(str).toString());
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}
 

	public final void showProcessDialog(Context context, String title,
			String str) {
		try {
			// Reset before showing, so a cancel from an earlier dialog does not carry over.
			userCancelled = false;
			Message message = Message.obtain(handler, 1);
			processDialog = new ProgressDialog(context);
			processDialog.setTitle(title);
			processDialog.setMessage(str);
			processDialog.setCancelable(true);
			processDialog.setCancelMessage(message);
			processDialog.show();
		} catch (Exception e) {
			Logger
					.debug("ServiceImpl", "showProcessDialog exception"
							+ e.toString());
		}
	}  
	
	private static final String BP_ACTION_URL = "http://bp-service.example/AppServices/rbpm/bpAction.html?";

	/** 当前用户的服务器 id（用户表的 user_server_id） */
	private int currentUserId() {
		return DatabaseHelper2.getInstance(context).getUserInfo().getUserServerId();
	}

	/**
	 * 查询专家电话：成功时存入 callPhoneNumber 并广播 msg=true，否则广播 msg=false
	 */
	public final void getCallExpertInfo(String phone) {
		String msg = "false";
		String reut = HttpUtil.postRequestEncoded(BP_ACTION_URL, "getCallExpertInfo",
				"{'userId':'" + currentUserId() + "','phone':'" + phone + "'}");
		Logger.info("ServiceImpl", "getCallExpertInfo reut: " + reut);
		try {
			// A null reply, bad JSON, an empty array or a missing key throws here and leaves msg
			// "false"; an empty phone also keeps "false".
			String expertPhone = new JSONObject(URLDecoder.decode(reut, "UTF-8")).getJSONArray("json")
					.getJSONObject(0).getString("expertPhone");
			if (expertPhone.length() > 0) {
				prefs.putString("callPhoneNumber", expertPhone);
				msg = "true";
			}
		} catch (Exception e) {
			Logger.debug("ServiceImpl", "getCallExpertInfo failed " + e.toString());
		}
		// Sent on every path, success or failure, with the same action string as PressureUtils'
		// callExpertIntent.
		Intent intent = new Intent("com.taltator.rbpm.normal.getCallExperctEvent");
		intent.putExtra("msg", msg);
		context.sendBroadcast(intent);
	}

	/**
	 * 获取账户信息（getUserInfo），返回解码后的结果；失败（结果过短或 error）时返回 null
	 */
	public final String getAccountInfo(int userType) throws Exception {
		String reut = HttpUtil.postRequestEncoded(BP_ACTION_URL, "getUserInfo",
				"{'userId':'" + currentUserId() + "','userType':'" + userType + "'}");
		Logger.info("ServiceImpl", "getAccountInfo reut: " + reut);
		if (reut == null || reut.length() < 3 || "error".equals(reut)) {
			return null;
		}
		// A malformed percent sequence makes decode throw, and the throws clause passes that to
		// the caller.
		return URLDecoder.decode(reut, "UTF-8");
	}

	/**
	 * 保存账户信息（addUserFamily，带性别），成功返回服务器结果，否则返回 null
	 */
	public final String saveAccountInfo(int userType, String name, String phone, String birthday, int sex,
			String urgentPhone) {
		// Text fields go through escape; the numeric ids, type and sex need no escaping.
		String reut = HttpUtil.postRequestEncoded(BP_ACTION_URL, "addUserFamily",
				"{'userId':'" + currentUserId() + "','familyType':'" + userType + "','userName':'"
						+ escape(name) + "','birthday':'" + escape(birthday) + "','telePhone':'" + escape(phone)
						+ "','urgentPhone':'" + escape(urgentPhone) + "','userSex':'" + sex + "'}");
		Logger.info("ServiceImpl", "saveAccountInfo reut: " + reut);
		// "-1"/"-2" 为服务器拒绝，"0" 为网络异常，"error" 为请求失败
		if (reut == null || reut.startsWith("-") || "0".equals(reut) || "error".equals(reut)) {
			return null;
		}
		return reut;
	}

	/** Escapes a value for use inside a single-quoted string of a request. */
	public static String escape(String value) {
		// Backslashes are doubled before quotes are escaped; in the other order the backslash
		// added for a quote would be doubled too. For example, O'Neil becomes O\'Neil, and null
		// becomes an empty string.
		return value == null ? "" : value.replace("\\", "\\\\").replace("'", "\\'");
	}

	public final void showLongToast(String str) {
		Logger.info("ServiceImpl", (new StringBuilder("ServiceImpl.J_ShowToast="))
				.append("").append(str).toString());
		Toast.makeText(context, str, Toast.LENGTH_LONG).show();
	}
}
