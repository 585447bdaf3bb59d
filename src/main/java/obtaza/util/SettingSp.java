/*
 * Wraps the private SharedPreferences file named setting in a single instance that reads and
 * writes string and int values by key. init must run before getInstance is used, because until
 * then getInstance returns null.
 */
package obtaza.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences. GameApplication calls init before any activity
 * reads them.
 */
public class SettingSp {
	private static SettingSp instance;
	private final SharedPreferences sp;

	private SettingSp(Context context) {
		sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		// Keeps the application context rather than the caller. A second call replaces the
		// instance.
		instance = new SettingSp(context.getApplicationContext());
	}

	public static SettingSp getInstance() {
		return instance;
	}

	public String getStringValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void setStringValue(String key, String value) {
		// apply writes to disk in the background, but the next get sees the new value at once.
		sp.edit().putString(key, value).apply();
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void setIntValue(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}
}
