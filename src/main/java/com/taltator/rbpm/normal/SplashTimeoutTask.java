/*
 * Runs once the splash delay passes. Unless a tap already navigated, it opens the main tabs for a
 * known user or the login screen otherwise, then finishes the splash.
 */
package com.taltator.rbpm.normal;

import android.content.Intent;

import com.taltator.rbpm.usercent.UserLoginActivity;

final class SplashTimeoutTask implements Runnable{
	
	final SplashScreen screen;
	
	SplashTimeoutTask(final SplashScreen screen){
		this.screen = screen;
	}
	
    @Override
    public final void run() {
	    if(!screen.navigated){
	    	if (screen.user != null) {
		        Intent i = new Intent(screen, MainActivity.class);
		        screen.startActivity(i);
			    screen.finish();	        
		    }else {	
		    	Intent i = new Intent(screen, UserLoginActivity.class);
		        screen.startActivity(i);
			    screen.finish();
		    }
		}    			
    }
}
