/*
 * Contact record read by Gson from JSON; pinyin is set afterwards by EimUtil.fillPinYin.
 */
package com.galmetra.android.defaults.app.mapper;

public class EimContacts {

	private String userId;

	private String userName;

	private String pinyin;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	/**
	 * List rows in the contacts screen show this text.
	 */
	@Override
	public String toString() {
		return userName;
	}
}
