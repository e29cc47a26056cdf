/*
 * Formats string resources through the application, so MainApplication.onCreate must have run
 * first.
 */
package com.galmetra.android.defaults.app.utils;

import com.galmetra.android.defaults.MainApplication;

public class ResourcesUtils {

	public static String getString(int resId, Object... formatArgs) {
		return MainApplication.getInstance().getString(resId, formatArgs);
	}
}
