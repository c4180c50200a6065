/*
 * Switches the login screen between username-and-password mode and phone-number mode on each
 * click. It flips activity.phoneLogin and reconfigures the shared views to match. The two texts
 * given to the constructor are fixed when it is created and refill the username field on every
 * switch, so anything typed before toggling is replaced.
 */
package com.taltator.rbpm.usercent;

import android.text.InputType;
import android.view.View;

final class LoginModeToggleListener
  implements View.OnClickListener
{
  final UserLoginActivity activity;
  
  LoginModeToggleListener(UserLoginActivity activity, String userNameText, String phoneText)
  {
    this.activity = activity;
    this.userNameText = userNameText;
    this.phoneText = phoneText;
  }
  private final String userNameText;
  private final String phoneText;
  public final void onClick(View paramView)
  {
    // Leaving phone mode hides the phone login button, shows the photo and password fields and
    // restores plain text input. Entering phone mode does the reverse, hiding those fields with
    // INVISIBLE so the layout keeps their space.
    if (activity.phoneLogin == true)
    {
    	activity.phoneLogin = false;
    	 activity.loginModeText.setText(activity.getString(2131165415));
    	activity.phoneLoginButton.setVisibility(View.GONE);
    	
    	activity.usernameEdit.setHint(activity.getString(2131165301));
		activity.photoView.setVisibility(View.VISIBLE);
		activity.passwordEdit.setVisibility(View.VISIBLE);
		activity.usernameEdit.setText(userNameText);
		activity.usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
   
    }
    else
    {
    	activity.phoneLogin = true;
    	 activity.loginModeText.setText(activity.getString(2131165416));
    	activity.phoneLoginButton.setVisibility(View.VISIBLE);
		activity.usernameEdit.setHint(activity.getString(2131165417));
		activity.photoView.setVisibility(View.INVISIBLE);
		activity.passwordEdit.setVisibility(View.INVISIBLE);
		activity.usernameEdit.setText(phoneText);
		activity.usernameEdit.setInputType(InputType.TYPE_CLASS_PHONE);
    }
  }
}
