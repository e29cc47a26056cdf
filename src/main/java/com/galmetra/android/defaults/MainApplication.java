/*
 * Keeps the running Application in a static field so static helpers can reach a Context, and
 * stores the corp code, user name and session id in the private "user" preferences.
 */
package com.galmetra.android.defaults;

import android.app.Application;
import android.content.SharedPreferences;

public class MainApplication extends Application {

	private static MainApplication sInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
	}

	public static MainApplication getInstance() {
		return sInstance;
	}

	/**
	 * Dereferences sInstance, so every accessor below throws if called before onCreate.
	 */
	private static SharedPreferences getUserPreferences() {
		return sInstance.getSharedPreferences("user", MODE_PRIVATE);
	}

	public static String getCorpCode() {
		return getUserPreferences().getString("corpCode", "");
	}

	public static String getUserName() {
		return getUserPreferences().getString("userName", "");
	}

	public static String getSessionId() {
		return getUserPreferences().getString("sessionId", "");
	}

	public static void setSessionId(String sessionId) {
		getUserPreferences().edit().putString("sessionId", sessionId).apply();
	}
}
