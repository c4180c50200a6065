/*
 * Wrappers around Android logging that do nothing unless debugging is on and prefix each message
 * with where it was called from.
 */
package com.taltator.rbpm.util;

import android.util.Log;

public final class Logger {

	/**
	 * Copied once when the class loads, so changing AppConfig.debugEnabled later does not change
	 * logging.
	 */
	private static final boolean debug = AppConfig.debugEnabled;

	private static String callerTag() {
		// Frame 0 is this method and frame 1 is debug or info, so frame 2 is their caller; this
		// works only when called directly from those two.
		StackTraceElement caller = new Exception().getStackTrace()[2];
		return new StringBuffer("[").append(caller.getFileName()).append(" | ")
				.append(caller.getLineNumber()).append(" | ")
				.append(caller.getMethodName()).append("]").toString();
	}

	public static void debug(String tag, String msg) {
		if (!debug)
			return;
		msg = "[" + callerTag() + "]" + msg;
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		if(!debug)return;
		msg = "[" + callerTag() + "]" + msg;
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		if(!debug)return;

		// Index 1 is the caller, as the lookup is written inline here and not in callerTag.
		StackTraceElement caller = new Exception().getStackTrace()[1];
		String prependString = new StringBuffer("[").append(caller.getLineNumber())
				.append(" | ").append(caller.getMethodName()).append("]")
				.toString();
		Log.e(tag, prependString + msg);
	}
}
