/*
 * Timer task that shows the given toast again when it fires and then cancels the timer it was
 * scheduled on.
 */
package com.taltator.rbpm.normal;

import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

final class ToastTimerTask extends TimerTask{
	
	final SplashScreen screen;
    /**
     * The same Toast instance shown earlier is shown again, so its text and duration repeat.
     */
    private final Toast toast;
    private final Timer timer;
    ToastTimerTask(final SplashScreen screen,final Toast toast,final Timer timer){
    	this.screen = screen;
        this.toast = toast;
        this.timer = timer;
    }
    @Override
    public final void run() {
        toast.show();
        // the only task: its timer's thread ends with it
        timer.cancel();
    }
}
