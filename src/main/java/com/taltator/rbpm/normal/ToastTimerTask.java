package com.taltator.rbpm.normal;

import android.widget.Toast;

import java.util.TimerTask;

final class ToastTimerTask extends TimerTask{
	
	final SplashScreen screen;
    private final Toast toast;
    ToastTimerTask(final SplashScreen screen,final Toast toast){
    	this.screen = screen;
        this.toast = toast;
    }
    @Override
    public final void run() {
        toast.show();
    }
}
