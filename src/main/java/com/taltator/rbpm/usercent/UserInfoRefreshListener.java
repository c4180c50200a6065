/*
 * Click listener that calls refreshAfterUserChange on the UserInfoActivity given to its
 * constructor.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

final class UserInfoRefreshListener implements View.OnClickListener
{

	final UserInfoActivity activity;
	
	 UserInfoRefreshListener(UserInfoActivity activity)
	 {
		 this.activity = activity;
	 }
	 
	 public final void onClick(View v)
	 { 
		 activity.refreshAfterUserChange();
	 }

}
