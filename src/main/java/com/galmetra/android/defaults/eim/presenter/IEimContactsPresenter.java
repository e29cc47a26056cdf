/*
 * Result callbacks for loading contacts and adding discussion members: each operation has a
 * success method and a failure method taking an AppErrorInfo.
 */
package com.galmetra.android.defaults.eim.presenter;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.mapper.EimContacts;

import java.util.List;

public interface IEimContactsPresenter {

	void getAllContactsSuccess(List<EimContacts> allContactsList);

	void getAllContactsFailed(AppErrorInfo errorInfo);

	void addMembersToDiscussionSuccess(List<String> newMemberIds);

	void addMembersToDiscussionFailed(AppErrorInfo errorInfo);
}
