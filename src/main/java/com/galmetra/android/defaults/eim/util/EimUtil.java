/*
 * Contact helpers: whether to fetch, lowercase pinyin search keys, and user id lists.
 */
package com.galmetra.android.defaults.eim.util;

import com.galmetra.android.defaults.app.mapper.EimContacts;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.uc.repository.ContactsLocalDataSource;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.List;

public class EimUtil {

	/**
	 * True only when no contacts are cached locally.
	 */
	public static boolean isNeedToUpdateContacts() {
		return !ListUtil.isNotEmptyList(ContactsLocalDataSource.getAllContacts());
	}

	public static void fillPinYin(List<EimContacts> list) {
		for (EimContacts contacts : list) {
			StringBuilder pinyin = new StringBuilder();
			for (char c : contacts.getUserName().toCharArray()) {
				String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
				// Characters with no reading, like Latin letters, stay as they are; a Chinese
				// character takes its first reading minus the tone digit, e.g. 王 gives wang2, then
				// wang.
				pinyin.append(readings == null ? String.valueOf(c) : readings[0].replaceAll("\\d", ""));
			}
			contacts.setPinyin(pinyin.toString().toLowerCase());
		}
	}

	public static List<String> getUserIdList(List<EimContacts> list) {
		List<String> userIds = new ArrayList<>();
		for (EimContacts contacts : list) {
			userIds.add(contacts.getUserId());
		}
		return userIds;
	}
}
