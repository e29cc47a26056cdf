package com.galmetra.android.mc.character;

/** Stand-in for the maker's string library, which no registry serves. */
public class StringUtils {

	public static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}
}
