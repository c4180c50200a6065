/*
 * On a tap of the splash image, goes to the main tabs when a user record was loaded and otherwise
 * to login. It finishes the splash so that back does not return to it.
 */
package com.taltator.rbpm.normal;

import android.content.Intent;
import android.view.View;

import com.taltator.rbpm.usercent.UserLoginActivity;

final class SplashClickListener implements View.OnClickListener {

	final SplashScreen screen;
	
	SplashClickListener(final SplashScreen screen){
		this.screen = screen;
	}
    @Override
    public final void onClick(View v) {       			
    	// Set before navigating so that SplashTimeoutTask sees it and does not start a second
    	// screen.
    	screen.navigated = true;
      	
    	if (screen.user != null) {
	        Intent i = new Intent(screen, MainActivity.class);
	        screen.startActivity(i);
		    screen.finish();	
	    }else{
	        Intent i = new Intent(screen, UserLoginActivity.class);
	        screen.startActivity(i);
		    screen.finish();	
	    }
    }
}
