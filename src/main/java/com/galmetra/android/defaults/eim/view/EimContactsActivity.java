/*
 * Lets the user pick contacts from a checkable, searchable list and then open a private chat,
 * start a discussion, or add members to an existing one. It hands search text and choices to an
 * EimContactsPresenter and gets results back through EimContactsView methods, which replace the
 * adapter, toggle the progress view or start Rong IM conversations.
 */
package com.galmetra.android.defaults.eim.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.EimContacts;
import com.galmetra.android.defaults.eim.presenter.EimContactsPresenter;
import com.galmetra.android.defaults.eim.util.EimUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class EimContactsActivity extends Activity implements EimContactsView {

	private EimContactsPresenter mEimContactsPresenter;

	private ListView mContactsListView;

	private View mProgressBar;

	/**
	 * Unfiltered list that searches run against; empty until contacts arrive.
	 */
	private List<EimContacts> mAllContactsList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eim_contacts);
		mContactsListView = findViewById(R.id.eim_contacts);
		mProgressBar = findViewById(R.id.eim_progress);
		((EditText) findViewById(R.id.eim_search)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Passes the full list, not the rows on screen, so deleting text widens the
				// results again.
				mEimContactsPresenter.searchUser(s.toString(), mAllContactsList);
			}
		});
		findViewById(R.id.eim_confirm).setOnClickListener(v -> {
			List<EimContacts> chosenList = new ArrayList<>();
			// Collects contacts from checked rows of the current adapter, so only rows shown by
			// the last search count.
			for (int i = 0; i < mContactsListView.getCount(); i++) {
				if (mContactsListView.isItemChecked(i)) {
					chosenList.add((EimContacts) mContactsListView.getItemAtPosition(i));
				}
			}
			// A targetId extra means an existing discussion is being extended; otherwise one
			// choice opens a private chat, several a discussion, and none does nothing.
			String targetId = getIntent().getStringExtra("targetId");
			if (targetId != null) {
				mEimContactsPresenter.addMemberToDiscussion(targetId, chosenList);
			} else if (chosenList.size() == 1) {
				mEimContactsPresenter.createPrivateChat(chosenList.get(0));
			} else if (chosenList.size() > 1) {
				mEimContactsPresenter.setUserInfoProvider(chosenList);
				mEimContactsPresenter.createDiscussionChat(EimUtil.getUserIdList(chosenList));
			}
		});
		// Set up last; the listeners only use it after user input.
		mEimContactsPresenter = new EimContactsPresenter(this);
		mEimContactsPresenter.loadAllContacts();
	}

	@Override
	public void showProgress() {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		mProgressBar.setVisibility(View.GONE);
	}

	@Override
	public void showContactsList(List<EimContacts> contactsList) {
		// Stores the list as the search base, then shows it unfiltered.
		mAllContactsList = contactsList;
		searchUser(contactsList);
	}

	@Override
	public void navigateToPrivateChat(String targetUserId, String title) {
		RongIM.getInstance().startPrivateChat(this, targetUserId, title);
	}

	@Override
	public void navigateToDiscussionChat(List<String> groupMemberIdList, String discussionName) {
		RongIM.getInstance().createDiscussionChat(this, groupMemberIdList, discussionName);
	}

	@Override
	public void backToChatSetting(List<String> newMemberIds) {
		// Returns the added ids to the caller in the "memberIds" extra and closes the screen.
		setResult(RESULT_OK, new Intent().putStringArrayListExtra("memberIds", new ArrayList<>(newMemberIds)));
		finish();
	}

	@Override
	public void searchUser(List<EimContacts> contactsList) {
		// A new adapter per result uses the multiple-choice row layout, each row showing the
		// contact's toString.
		mContactsListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice,
				contactsList));
	}

	@Override
	public void searchUserFailed() {
		searchUser(new ArrayList<EimContacts>());
	}

	@Override
	protected void onDestroy() {
		mEimContactsPresenter.stopGetData();
		mEimContactsPresenter.detachView();
		super.onDestroy();
	}
}
