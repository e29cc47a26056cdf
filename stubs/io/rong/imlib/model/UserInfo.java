package io.rong.imlib.model;

import android.net.Uri;

/** Stand-in for the Rong IM SDK's user info (the SDK can't be had here). */
public class UserInfo {

	public UserInfo(String userId, String name, Uri portraitUri) {
	}
}
