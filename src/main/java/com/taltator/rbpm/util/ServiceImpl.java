package com.taltator.rbpm.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.taltator.rbpm.R;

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
	private Handler handler = new ServiceHandler(this);
 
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
		Toast.makeText(context, str, 0).show();
	}
 

	public final void showProcessDialog(Context context, String title,
			String str) {
		try {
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
	
	public final void showLongToast(String str) {
		Logger.info("ServiceImpl", (new StringBuilder("ServiceImpl.J_ShowToast="))
				.append("").append(str).toString());
		Toast.makeText(context, str, Toast.LENGTH_LONG).show();
	}
}
