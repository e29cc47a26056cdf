package com.galmetra.android.defaults.app.business.constants;

public class AppEnvConstants {

	public static String appKey = "eim-android";

	public static String appSecret = "eim-android-secret";

	/** A setting; getSign needs "open" in the path. */
	public static String baseUrl = System.getProperty("app.baseUrl", "http://localhost:8089/app/open/");
}
