/*
 * Describes the client as application id, version name, device model and Android release,
 * separated by single spaces.
 */
package com.galmetra.android.defaults.uc.util;

import android.os.Build;

import com.galmetra.android.defaults.BuildConfig;

public class AppClientInfoUtil {

	public static String getAppClientInfo() {
		return BuildConfig.APPLICATION_ID + " " + BuildConfig.VERSION_NAME + " " + Build.MODEL + " "
				+ Build.VERSION.RELEASE;
	}
}
