/*
 * Stand-in for the Umeng update SDK interface com.umeng.update.UmengUpdateListener (no registry
 * serves the SDK). Status values used by the app: 0 a newer version, 1 no newer version, 3 no answer.
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
