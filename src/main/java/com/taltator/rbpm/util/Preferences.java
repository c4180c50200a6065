/*
 * Process-wide wrapper over one private SharedPreferences file named "VhsPreference", opened on
 * the first getInstance call. Reads return the caller's default when a key is absent, or false and
 * 0 for getBoolean and getLong. Each write opens an editor, stores one value and commits it. Every
 * accessor is synchronized on the single instance.
 */
package com.taltator.rbpm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class Preferences {
	private static Preferences instance = null;

    private static SharedPreferences prefs = null;

    /**
     * Only the first Context is used; later calls return the same instance whatever context they
     * pass.
     */
    public static Preferences getInstance(Context ctx) {
        if (instance == null) {
            prefs = ctx
                    .getSharedPreferences("VhsPreference", Context.MODE_PRIVATE);
            instance = new Preferences();
        }
        return instance;
    }

    public synchronized int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public synchronized String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public synchronized void putLong(String key, long value) {
        Editor editor = prefs.edit();
        editor.putLong(key, value);
        // commit writes synchronously on the calling thread, and its success flag is not checked.
        editor.commit();
    }

    public synchronized void putBoolean(String key, boolean value) {
        Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public synchronized boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public synchronized long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public synchronized void putInt(String key, int value) {
        Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public synchronized void putString(String key, String value) {
        Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
