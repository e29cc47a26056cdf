/*
 * Operations the contacts screen offers: progress, showing contacts, opening chats, returning
 * added member ids, and showing search results or an empty result.
 */
package com.galmetra.android.defaults.eim.view;

import com.galmetra.android.defaults.app.mapper.EimContacts;

import java.util.List;

public interface EimContactsView {

	void showProgress();

	void hideProgress();

	void showContactsList(List<EimContacts> contactsList);

	void navigateToPrivateChat(String targetUserId, String title);

	void navigateToDiscussionChat(List<String> groupMemberIdList, String discussionName);

	void backToChatSetting(List<String> newMemberIds);

	void searchUser(List<EimContacts> contactsList);

	void searchUserFailed();
}
