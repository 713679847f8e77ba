/*
 * Static read and write helpers over the application's private SharedPreferences, each addressed
 * by a file name and a key. Reads fall back to null or a default, and writes commit synchronously.
 */
package com.android.sexycat.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.sexycat.common.SexCatApplication;

public class PrefsUtil {

	public static String getString(String name, String key) {
		String result = null;
		// A NullPointerException on the way, for example from a null application instance, yields
		// null. A missing key also gives null.
		try {
			result = SexCatApplication.getInstance()
					.getSharedPreferences(name, Context.MODE_PRIVATE)
					.getString(key, null);
		} catch (NullPointerException e) {
		}
		return result;
	}

	/**
	 * Same as getString, but falls back to defaultValue.
	 */
	public static int getInt(String name, String key, int defaultValue) {
		// If a NullPointerException is caught, the default is returned instead.
		int result = defaultValue;
		try {
			result = SexCatApplication.getInstance()
					.getSharedPreferences(name, Context.MODE_PRIVATE)
					.getInt(key, defaultValue);
		} catch (NullPointerException e) {
		}
		return result;
	}
	
	public static void putInt(String name, String key, int value) {
		SharedPreferences prefs = SexCatApplication.getInstance()
				.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit() writes synchronously and returns whether it succeeded. That result is ignored
		// here.
		editor.commit();
	}

	public static void putString(String name, String key, String value) {
		SharedPreferences prefs = SexCatApplication.getInstance()
				.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
