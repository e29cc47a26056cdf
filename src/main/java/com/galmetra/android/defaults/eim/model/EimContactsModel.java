/*
 * Carries out the work for EimContactsPresenter and reports every outcome back through the
 * presenter's callbacks. Contacts are fetched either from EimService or from
 * ContactsLocalDataSource, chosen by EimUtil.isNeedToUpdateContacts. A non-empty result is given
 * pinyin, sorted, handed to the presenter and then saved locally. Adding discussion members goes
 * through the RongIM client, and searching filters an in-memory list on an AsyncTask.
 */
package com.galmetra.android.defaults.eim.model;

import android.os.AsyncTask;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.engine.ServiceManager;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.mapper.EimContacts;
import com.galmetra.android.defaults.app.utils.RxJavaUtil;
import com.galmetra.android.defaults.eim.api.EimService;
import com.galmetra.android.defaults.eim.presenter.EimContactsPresenter;
import com.galmetra.android.defaults.eim.util.EimUtil;
import com.galmetra.android.defaults.eim.util.PinyinComparator;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.tam.util.TamUtil;
import com.galmetra.android.defaults.uc.repository.ContactsLocalDataSource;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

public class EimContactsModel {

	private EimContactsPresenter mEimContactsPresenter;

	/**
	 * Holds only the contacts-loading subscription, so close cancels that load but not a running
	 * search or member addition.
	 */
	private Subscription mSubscription;

	public EimContactsModel(EimContactsPresenter eimContactsPresenter) {
		mEimContactsPresenter = eimContactsPresenter;
	}

	/**
	 * 获取所有联系人
	 */
	public void getAllContacts() {
		// The update check runs at once when this method is called, not when the stream is
		// subscribed.
		Observable<Boolean> observable = Observable.just(EimUtil.isNeedToUpdateContacts());
		mSubscription = observable.flatMap(new Func1<Boolean, Observable<List<EimContacts>>>() {
			@Override
			public Observable<List<EimContacts>> call(Boolean isNeedToUpdateFromServer) {
				Observable<List<EimContacts>> observable;
				// The server is queried for the current corp code; otherwise the locally saved
				// list is emitted.
				if (isNeedToUpdateFromServer) {
					EimService eimService = ServiceManager.getService(EimService.class);
					observable = eimService.loadAllContactsWithPinyin(MainApplication.getCorpCode());
				} else {
					observable = Observable.just(ContactsLocalDataSource.getAllContacts());
				}
				return observable;
			}
		}).compose(RxJavaUtil.<List<EimContacts>>applySchedulers()).subscribe(new Observer<List<EimContacts>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
				mEimContactsPresenter.getAllContactsFailed(appErrorInfo);
			}

			@Override
			public void onNext(List<EimContacts> contactsList) {
				// A null or empty list is reported as a failure, the same as a stream error.
				if (ListUtil.isNotEmptyList(contactsList)) {
					EimUtil.fillPinYin(contactsList);
					Collections.sort(contactsList, new PinyinComparator());
					mEimContactsPresenter.getAllContactsSuccess(contactsList);
					// The sorted list is written back locally after the presenter receives it, so
					// a list read from local storage is saved again.
					ContactsLocalDataSource.saveContactsList(contactsList);
				} else {
					AppErrorInfo appErrorInfo = new AppErrorInfo();
					appErrorInfo.setCause("获取所有沟通联系人失败");
					mEimContactsPresenter.getAllContactsFailed(appErrorInfo);
				}
			}
		});
	}

	/**
	 * 添加用户到组
	 *
	 * @param targetId  房间号
	 * @param memberIds 用户id
	 */
	public void addMemberToDiscussion(String targetId, final List<String> memberIds) {
		// memberIds is final so the success callback can hand the same ids back to the presenter.
		RongIM.getInstance().addMemberToDiscussion(targetId, memberIds, new RongIMClient.OperationCallback() {
			@Override
			public void onSuccess() {
				mEimContactsPresenter.addMembersToDiscussionSuccess(memberIds);
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				AppErrorInfo errorInfo = new AppErrorInfo();
				errorInfo.setCause(errorCode.getMessage());
				mEimContactsPresenter.addMembersToDiscussionFailed(errorInfo);
			}
		});
	}

	/**
	 * 查询用户
	 */
	public void searchUser(final String keyWords, final List<EimContacts> list) {
		new AsyncTask<String, Void, List<EimContacts>>() {
			@Override
			protected List<EimContacts> doInBackground(String... params) {
				// Filtering runs off the main thread; onPostExecute then delivers the result on
				// the main thread.
				return TamUtil.filterContactsData(keyWords, list);
			}

			@Override
			protected void onPostExecute(List<EimContacts> eimContactses) {
				super.onPostExecute(eimContactses);
				// An empty match list is reported as a failed search rather than as an empty
				// success.
				if(ListUtil.isNotEmptyList(eimContactses)){
					mEimContactsPresenter.searchUserSuccess(eimContactses);
				}else{
					mEimContactsPresenter.searchUserFailed();
				}
			}
		}.execute();
	}

	public void close() {
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}
	}
}
