/*
 * Keeps contacts whose lowercased name or pinyin contains the lowercased keywords, e.g. "WANG"
 * matches a pinyin of wangwu; an empty keyword keeps all.
 */
package com.galmetra.android.defaults.tam.util;

import com.galmetra.android.defaults.app.mapper.EimContacts;

import java.util.ArrayList;
import java.util.List;

public class TamUtil {

	public static List<EimContacts> filterContactsData(String keyWords, List<EimContacts> list) {
		String key = keyWords.toLowerCase();
		List<EimContacts> result = new ArrayList<>();
		for (EimContacts contacts : list) {
			if (contacts.getUserName().toLowerCase().contains(key) || contacts.getPinyin().contains(key)) {
				result.add(contacts);
			}
		}
		return result;
	}
}
