/*
 * Percent-encodes and decodes text by Android Uri rules, keeping letters, digits and _-!.~'()* as
 * they are.
 */
package com.galmetra.android.defaults.app.core.engine.util;

import android.net.Uri;

public class DecodeUtils {

	public static String encodeMessage(String message) {
		return Uri.encode(message);
	}

	public static String decodeMessages(String message) {
		return Uri.decode(message);
	}
}
