/*
 * Fetches account and family info for one user type off the UI thread and hands the results to
 * UserInfoActivity. It sends 106 before the request and 2 after it. A reply under three characters
 * then gets 5. Otherwise the reply is URL-decoded and parsed twice with parseAccount, in modes 1
 * and 2, into accountInfo and familyInfo, and 6 is sent.
 */
package com.taltator.rbpm.usercent;

import java.net.URLDecoder;

import com.taltator.rbpm.util.HttpUtil;
import com.taltator.rbpm.util.Logger;

/**
 * 按用户类型获取个人信息
 */
final class UserInfoFetchTask implements Runnable
{
  final UserInfoActivity activity;
  private final int userType;
  
  UserInfoFetchTask(UserInfoActivity activity,  int userType)
  {
    this.activity = activity;
    this.userType= userType;
  }
  
  public void run()
  {
	  this.activity.sendUiMessage(106);
    Logger.debug(this.activity.logTag, "BGGIN getData..");
    String response = HttpUtil.postRequestEncoded("http://bp-service.example/AppServices/rbpm/bpAction.html?"
    		,"getUserInfo"
    		,"{'userId':'" + activity.infoSetting.getUserServerId() + "','userType':'" + userType + "'}");
    this.activity.sendUiMessage(2);
	if (response.length() < 3)
	{
		this.activity.sendUiMessage(5);
	}
	else
	{
	    try
	    {
		     response = URLDecoder.decode(response, "UTF-8");
		}
		catch (Exception localException)
		{
		     localException.printStackTrace();
		}
		Logger.info(this.activity.logTag, "reut:" + response);
		this.activity.accountInfo = this.activity.parseAccount(response, 1);
		this.activity.familyInfo = this.activity.parseAccount(response, 2);
		this.activity.sendUiMessage(6);
	}
  }
}
