/*
 * Runs the login request off the UI thread and reports progress through sendWhat codes that
 * LoginResultHandler turns into dialogs and navigation. It reads activity.phoneLogin to choose
 * between a phone-number request and a username-and-password request, both posted with
 * HttpUtil.postRequestEncoded. A reply of "-1" or "-2", or any reply shorter than three
 * characters, ends the run with an error code. Otherwise the reply is URL-decoded and parsed as
 * JSON. The result is stored in preferences and in a Setting saved through userManager, and code 6
 * is sent.
 */
package com.taltator.rbpm.usercent;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.taltator.rbpm.model.Setting;
import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;

/**
 * 用户登录，根据登录界面目前显示的登录方式
 * 向服务器请求登录
 */
final class LoginTask implements Runnable
{
  final UserLoginActivity activity;
  
  LoginTask(UserLoginActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    String loginName = activity.usernameEdit.getText().toString();
    if (activity.phoneLogin == true)//使用手机号码的方式登录
    {
    	// Code 1 opens the progress dialog before the blocking request; each exit below sends 5, 7
    	// or 6, and each of these dismisses it again.
    	activity.sendWhat(1);
        Logger.debug(activity.logTag, "BGGIN login..");
    	String reut = HttpUtil.postRequestEncoded(
        		"http://bp-service.example/AppServices/rbpm/bpAction.html?"
        		,"loginByPhone"
        		,"{'phone':'" + loginName + "'}");
    	Logger.info(activity.logTag, "reut:" + reut);
    	if(reut!=null&&reut.equals("-1")){
        	activity.sendWhat(5);
        	return;
        }
    	if(reut!=null&&reut.equals("-2")){
        	activity.sendWhat(7);
        	return;
        }
	    // Any other reply under three characters, such as "0" or an empty "{}", is reported as
	    // code 5 without parsing.
	    if (reut.length() < 3)
	    {
	    	activity.sendWhat(5);
	    	return;
	    }
	    // A decoding failure is only printed, and the undecoded reply is then parsed as it is.
	    try
		{
	    	reut = URLDecoder.decode(reut, "UTF-8");
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		Logger.info(activity.logTag, "user phone login reut:" + reut);
		JSONObject jsonObj = null;
		try
		{
		   jsonObj = new JSONObject(reut);
		}
		catch (JSONException localJSONException)
		{
			localJSONException.printStackTrace();
		}
	    // Unparseable JSON leaves jsonObj null and is reported as code 5.
	    if (jsonObj == null)
		{
	       activity.sendWhat(5);
		}
	    else
	    {
	       // Each field has a default (empty name, id "0", type "0", level 1) that is kept when
	       // its key is absent, so a reply missing a key still proceeds with that default.
	       String userName = "";
	       try
	       {
	    	   userName = jsonObj.getString("userName");
	       }
	       catch (JSONException localJSONException)
	       {
	       }
	       String userId = "0";
	       try
	       {
	            userId = jsonObj.getString("userId");
	       }
	       catch (JSONException localJSONException)
	       {
	       }
	      String userType = "0";
	      try
	      {
	        userType = jsonObj.getString("userType");
	      }
	      catch (JSONException localJSONException)
	      {
	      }
	      int maxLevel = 1;
	   	  try
	    	{
	    	   // Parsing happens inside the same try block, so a non-numeric userLevel also falls
	    	   // back to 1.
	    	   maxLevel = Integer.parseInt(jsonObj.getString("userLevel"));
	    	} 
	    	catch (Exception e)
	    	{
	    	}

	      activity.prefs.putString("usernamefromphone", loginName);
	      
	      activity.prefs.putInt("FromServerUserType", Integer.parseInt(userType));
	      // The server type chooses which preference key receives userName. Types outside 0 to 2
	      // still store FromServerUserType but no name.
	      switch(Integer.parseInt(userType)){
	      case 0:
	    	  activity.prefs.putString("savemininame", userName);
	        	break;
	      case 1:
	    	  activity.prefs.putString("savefathername", userName);
	        	break;
	      case 2:
	    	  activity.prefs.putString("savemothername", userName);
	        	break;
	      }
	      activity.prefs.putBoolean("IsUserPhoneLogin", true);//标志以手机号码方式登录

	      // Phone logins put no password in the Setting. The typed number serves as the user name,
	      // and the server's type and id are kept.
	      Setting localSetting = new Setting();
	      localSetting.setUserName(loginName);
	      localSetting.setUserType(Integer.parseInt(userType));
	      localSetting.setUserServerId(Integer.parseInt(userId));
	      localSetting.setUserServerName(userName);
	      localSetting.setUserLevel(maxLevel);

	      activity.userManager.saveUserInfo(localSetting);

	      activity.sendWhat(6);
	      
	    }
    }
    else//使用用户名和密码的方式登录
    {
    	  String password = activity.passwordEdit.getText().toString();
    	
		   activity.sendWhat(1);
		  Logger.debug(activity.logTag, "BGGIN login..");
		  String reut = HttpUtil.postRequestEncoded("http://bp-service.example/AppServices/rbpm/bpAction.html?"
				  ,"login"
				  ,"{'userName':'" + loginName + "','password':'" + password + "'}");
		  
		 // In this branch "-1" maps to code 3 and "-2" to code 4, each with its own dialog,
		 // whereas the phone branch used 5 and 7.
		 if(reut!=null&&reut.equals("-1")){
	    	activity.sendWhat(3);
	    	return;
	    }
	    if(reut!=null&&reut.equals("-2")){ 
	    	activity.sendWhat(4);
	    	return;
	    }
	    if (reut.length() < 3)
	    {
	    	 activity.sendWhat(5);
	    	return;
	    }
	    try
		{
	        reut = URLDecoder.decode(reut, "UTF-8");
		}
		catch (Exception e)
		{
		    e.printStackTrace();
		}
		Logger.info(activity.logTag, "22 reut:" + reut);
		JSONObject jsonObj = null;
		try
		{
	        jsonObj = new JSONObject(reut);
		}
		catch (JSONException localJSONException)
		{
		    localJSONException.printStackTrace();
		}
		if (jsonObj == null)
		{
		    activity.sendWhat(5);
		}
		else
	    {
		    String userName = "";
		    try
		    {
		      userName = jsonObj.getString("userName");
		    }
		    catch (JSONException localJSONException)
		    {
		    }
		    String userId = "0";
		    try
		    {
		    	userId = jsonObj.getString("userId");
		    }
		    catch (JSONException localJSONException)
		    {
		    }
		    
		    int maxLevel = 1;
	    	try
	    	{
	    	   maxLevel = Integer.parseInt(jsonObj.getString("userLevel"));
	    	} 
	    	catch (Exception localException)
	    	{
	    	
	    	}
		    
			// Levels 3 and 4 set the static askIdentity flag that LoginResultHandler reads to
			// choose IdSelectActivity. Any other level, including the default 1, clears it. For
			// example, userLevel "4" gives maxLevel 4 and askIdentity true.
			if(maxLevel==4||maxLevel==3)
				UserLoginActivity.askIdentity = true;
			else
				UserLoginActivity.askIdentity = false;
		     
	    	 activity.prefs.putString("usernameSavekey", loginName);
	     	 activity.prefs.putString("passwordSavekey", password);
	    	 activity.prefs.putString("savemininame", userName);
	    	 activity.prefs.putBoolean("IsUserPhoneLogin", false);

		      // Password logins always save user type 0, whatever the reply holds, and write the
		      // name only to "savemininame".
		      Setting localSetting = new Setting();
		      localSetting.setPassword(password);
		      localSetting.setUserName(loginName);
		      localSetting.setUserType(0);
		      localSetting.setUserServerId(Integer.parseInt(userId));
		      localSetting.setUserServerName(userName);
		      localSetting.setUserLevel(maxLevel);

		      activity.userManager.saveUserInfo(localSetting);

		      activity.sendWhat(6);
	    }
    }
  }
}
