package com.taltator.rbpm.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A flag that stays set for one second after startBusy().
 * */
public final class TimedFlag {
	// whether the flag is still set
	volatile boolean	busy=false;
	private Runnable	resetTask=new ResetFlagTask(this);
	public final void startBusy(){
		busy=true;
		HandlerThread	ht=new HandlerThread("doTask");
		ht.start();
		Handler workHandler = new Handler(ht.getLooper());
		// The flag is cleared 1000 ms later on the new worker thread, not on the calling thread.
		workHandler.postDelayed(resetTask, 1000);
	}
	public final boolean isBusy(){
		return busy;
	}
}
