/*
 * Lowercase hex MD5 of a string's UTF-8 bytes, 32 characters long.
 */
package com.galmetra.android.defaults.app.utils;

import okio.ByteString;

public class MD5GeneratorUtil {

	public static String getHexMD5(String s) {
		return ByteString.encodeUtf8(s).md5().hex();
	}
}
