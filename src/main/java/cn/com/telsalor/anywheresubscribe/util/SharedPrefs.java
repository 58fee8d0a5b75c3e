/*
 * Wraps the app's private preferences file, named after the package. Every write commits right
 * away, one edit per call. getString reads the raw stored object, so it also works for non-string
 * values.
 */
package cn.com.telsalor.anywheresubscribe.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences. getString gives the text of whatever is stored under the key
 * ("" when absent), so an int such as customer_id reads as its digits.
 */
public class SharedPrefs {
	private SharedPreferences prefs;

	public SharedPrefs(Context context) {
		prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public void put(String key, String value) {
		putString(key, value);
	}

	public void put(String key, int value) {
		putInt(key, value);
	}

	public void putString(String key, String value) {
		// commit() writes synchronously on the calling thread. Its boolean result is ignored.
		prefs.edit().putString(key, value).commit();
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String def) {
		// Reads through getAll() instead of getString so any stored type turns into text: after
		// putInt("customer_id", 42), getString("customer_id") returns "42". def is returned only
		// when the key is absent.
		Object value = prefs.getAll().get(key);
		return value == null ? def : value.toString();
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int def) {
		// Unlike getString, this goes through SharedPreferences.getInt, which throws
		// ClassCastException if the key holds a non-int value.
		return prefs.getInt(key, def);
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public void remove(String key) {
		prefs.edit().remove(key).commit();
	}
}
