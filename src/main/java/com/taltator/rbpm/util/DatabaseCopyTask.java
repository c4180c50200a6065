/*
 * Replaces the app's DrugInfo.db with the copy bundled in the assets, and stores the outcome in
 * Preferences under DrugDatabaseVersion. HttpUtil.initDrugDatabase runs it on its own thread.
 */
package com.taltator.rbpm.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class DatabaseCopyTask implements Runnable {

	private final Context context;
	private final Preferences prefs;

	DatabaseCopyTask(Context cxt, Preferences prefs) {
		this.context = cxt;
		this.prefs = prefs;

	}

	@Override
	public final void run() {
		try {

			// Any old file is deleted first, so the copy is written into a new file.
			File databaseFile = context.getDatabasePath("DrugInfo.db");
			if (databaseFile.exists()) {
				databaseFile.delete();
			}

			InputStream myInput = context.getAssets().open("DrugInfo.db");

			Logger.debug("ApplicationHelper",
					"drug database copy inStream... " + myInput);
			if (!databaseFile.getParentFile().exists()) {
				databaseFile.getParentFile().mkdirs();
			}
			// Both streams are closed when the loop ends or throws.
			try (myInput; OutputStream myOutput = new FileOutputStream(databaseFile)) {
				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) != -1) {
					myOutput.write(buffer, 0, length);
				}
			}
			// initDrugDatabase skips the copy when it finds 2; an exception stores 0 instead, so
			// the next start copies again.
			prefs.putInt("DrugDatabaseVersion", 2);
			Logger.debug("ApplicationHelper", "drug database copy succss... ");
		} catch (Exception e) {
			prefs.putInt("DrugDatabaseVersion", 0);

			Logger.error("ApplicationHelper",
					"drug database copy error... " + e.getMessage());
			e.printStackTrace();
		}
	}
}
