/*
 * Gives Rong IM names for user ids by scanning the given list, with no portrait; an id not in the
 * list yields null.
 */
package com.galmetra.android.defaults.ry.util;

import com.galmetra.android.defaults.app.mapper.EimContacts;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class RyUtil {

	public static void setUserInfoProvider(final List<EimContacts> list) {
		RongIM.setUserInfoProvider(userId -> {
			for (EimContacts contacts : list) {
				if (contacts.getUserId().equals(userId)) {
					return new UserInfo(userId, contacts.getUserName(), null);
				}
			}
			return null;
		}, true);
	}
}
