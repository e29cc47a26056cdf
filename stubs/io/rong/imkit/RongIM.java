/*
 * Numbers discussions 1, 2, ... per process and ignores the caching flag, where the Rong SDK
 * creates discussions through its cloud and caches user info when that flag is true.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Rong IM SDK (it and its cloud can't be had here), in memory. */
public class RongIM {

	private static final RongIM INSTANCE = new RongIM();

	private static UserInfoProvider sUserInfoProvider;

	private final Map<String, List<String>> mDiscussions = new HashMap<>();

	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	public static RongIM getInstance() {
		return INSTANCE;
	}

	public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
		sUserInfoProvider = provider;
	}

	public void startPrivateChat(Context context, String targetUserId, String title) {
		startConversation(context, "private", targetUserId, title);
	}

	public void createDiscussionChat(Context context, List<String> targetUserIds, String title) {
		String discussionId = String.valueOf(mDiscussions.size() + 1);
		mDiscussions.put(discussionId, new ArrayList<>(targetUserIds));
		startConversation(context, "discussion", discussionId, title);
	}

	public void addMemberToDiscussion(String discussionId, List<String> userIds, RongIMClient.OperationCallback callback) {
		List<String> members = mDiscussions.get(discussionId);
		if (members == null) {
			callback.onError(RongIMClient.ErrorCode.UNKNOWN_DISCUSSION);
		} else {
			members.addAll(userIds);
			callback.onSuccess();
		}
	}

	private static void startConversation(Context context, String type, String targetId, String title) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + context.getPackageName()
				+ "/conversation/" + type + "?targetId=" + targetId + "&title=" + Uri.encode(title))));
	}
}
