/*
 * Orders contacts by pinyin key ignoring case; both keys must be set, or compare throws.
 */
package com.galmetra.android.defaults.eim.util;

import com.galmetra.android.defaults.app.mapper.EimContacts;

import java.util.Comparator;

public class PinyinComparator implements Comparator<EimContacts> {

	@Override
	public int compare(EimContacts o1, EimContacts o2) {
		return o1.getPinyin().compareToIgnoreCase(o2.getPinyin());
	}
}
