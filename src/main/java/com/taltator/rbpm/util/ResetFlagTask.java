package com.taltator.rbpm.util;

/**
 * clears the busy flag of its owner
 * */
final class ResetFlagTask implements Runnable {
	final TimedFlag owner;

	ResetFlagTask(TimedFlag timedFlag) {
		owner=timedFlag;
	}
	@Override
	public final void run(){
		// Runs on the TimedFlag worker thread about one second after startBusy.
		owner.busy=false;
	}
}
