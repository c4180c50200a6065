package com.taltator.rbpm.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityStack {

	/**
	 * A static list keeps strong references until unregister is called. Duplicates are allowed,
	 * and remove drops a single occurrence.
	 */
	private static List activities = new ArrayList();

	/**
	 * finish all registered activities
	 */
	public static void finishAll() {
		// Entries stay in the list after this loop, because finish() does not remove them here.
		Iterator i = activities.iterator();
		while (i.hasNext()) {
			Activity activity = (Activity) i.next();
			activity.finish();
		}
	}

	/**
	 * remove an activity from the stack
	 */
	public static void unregister(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * add an activity to the stack
	 */
	public static void register(Activity activity) {
		activities.add(activity);
	}
}
