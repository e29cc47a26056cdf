/*
 * Mediates between an EimContactsView and an EimContactsModel that it creates with a
 * back-reference to itself. Calls that start work show the view's progress indicator and delegate
 * to the model; the model later answers through the success and failure callbacks, which hide the
 * progress and update the view. Chat creation builds no server state here: it registers user info
 * with RyUtil and asks the view to navigate. detachView clears the view, and only the add-member
 * and search callbacks return early when it is null.
 */
package com.galmetra.android.defaults.eim.presenter;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BasePresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.mapper.EimContacts;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.eim.model.EimContactsModel;
import com.galmetra.android.defaults.eim.util.EimUtil;
import com.galmetra.android.defaults.eim.view.EimContactsView;
import com.galmetra.android.defaults.ry.util.RyUtil;

import java.util.ArrayList;
import java.util.List;

public class EimContactsPresenter extends BasePresenter<EimContactsView> implements IEimContactsPresenter {

	/**
	 * Set by the constructor and attachView, and cleared by detachView.
	 */
	private EimContactsView mEimContactsView;

	private EimContactsModel mEimContactsModel;

	public EimContactsPresenter(EimContactsView eimContactsView) {
		mEimContactsView = eimContactsView;
		// The model keeps this presenter to report results, so both live together.
		mEimContactsModel = new EimContactsModel(this);
	}

	/**
	 * 加载沟通联系人列表
	 */
	public void loadAllContacts() {
		mEimContactsView.showProgress();
		mEimContactsModel.getAllContacts();
	}

	/**
	 * Cancels only a pending contacts load; searches and member additions keep running.
	 */
	public void stopGetData() {
		mEimContactsModel.close();
	}

	/**
	 * 创建个人会话
	 *
	 * @param targetUser 选中的联系人
	 */
	public void createPrivateChat(final EimContacts targetUser) {
		// RyUtil.setUserInfoProvider takes a list, so the single contact is wrapped to register it
		// before opening the chat.
		List<EimContacts> targetUserList = new ArrayList<>();
		targetUserList.add(targetUser);
		RyUtil.setUserInfoProvider(targetUserList);
		mEimContactsView.navigateToPrivateChat(targetUser.getUserId(), targetUser.getUserName());
	}

	/**
	 * 创建讨论组会话
	 *
	 * @param groupMemberIdList 选中联系人id列表
	 */
	public void createDiscussionChat(List<String> groupMemberIdList) {
		// The default discussion name is a string resource formatted with the current user's name.
		String discussionName = ResourcesUtils.getString(R.string.eim_discussion_default_name,
				MainApplication.getUserName());
		mEimContactsView.navigateToDiscussionChat(groupMemberIdList, discussionName);
	}

	/**
	 * 设置用户信息提供者
	 */
	public void setUserInfoProvider(List<EimContacts> groupMemberList) {
		RyUtil.setUserInfoProvider(groupMemberList);
	}

	/**
	 * 添加用户到讨论组
	 *
	 * @param targetId   房间号
	 * @param memberList 用户
	 */
	public void addMemberToDiscussion(String targetId, List<EimContacts> memberList) {
		mEimContactsView.showProgress();
		// The model works with user ids, so the contacts are reduced to their ids first.
		List<String> memberIds = EimUtil.getUserIdList(memberList);
		mEimContactsModel.addMemberToDiscussion(targetId, memberIds);
	}

	@Override
	public void attachView(EimContactsView view) {
		this.mEimContactsView = view;
	}

	@Override
	public void detachView() {
		this.mEimContactsView = null;
	}

	@Override
	public void getAllContactsSuccess(List<EimContacts> allContactsList) {
		mEimContactsView.hideProgress();
		mEimContactsView.showContactsList(allContactsList);
	}

	@Override
	public void getAllContactsFailed(AppErrorInfo errorInfo) {
		mEimContactsView.hideProgress();
		// A failed load is shown as an empty list; the error details are not passed to the view.
		mEimContactsView.showContactsList(new ArrayList<EimContacts>());
	}

	@Override
	public void addMembersToDiscussionSuccess(List<String> newMemberIds) {
		if (mEimContactsView == null) {
			return;
		}
		mEimContactsView.hideProgress();
		// The ids that were added are returned to the view for the chat settings screen.
		mEimContactsView.backToChatSetting(newMemberIds);
	}

	@Override
	public void addMembersToDiscussionFailed(AppErrorInfo errorInfo) {
		if (mEimContactsView == null) {
			return;
		}
		// On failure only the progress indicator is hidden; the view is not told of the error.
		mEimContactsView.hideProgress();
	}

	/**
	 * 查询用户
	 */
	public void searchUser(final String keyWords, final List<EimContacts> list) {
		// The search runs over the list the caller supplies, not over freshly loaded contacts.
		mEimContactsView.showProgress();
		mEimContactsModel.searchUser(keyWords, list);
	}

	public void searchUserSuccess(List<EimContacts> list) {
		if (mEimContactsView == null) {
			return;
		}
		mEimContactsView.hideProgress();
		mEimContactsView.searchUser(list);
	}

	public void searchUserFailed() {
		if (mEimContactsView == null) {
			return;
		}
		mEimContactsView.hideProgress();
		mEimContactsView.searchUserFailed();
	}
}
