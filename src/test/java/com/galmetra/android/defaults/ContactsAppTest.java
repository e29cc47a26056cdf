/*
 * Exercises sign-in, request signing and the contacts screen under Robolectric against a loopback
 * CompanyServer that each test starts and stops. Screen tests wait for the progress view to hide
 * while idling the main looper, because results are posted there from IO threads.
 */
package com.galmetra.android.defaults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.core.engine.post.AppendPostParamUtil;
import com.galmetra.android.defaults.app.core.engine.util.SessionUtil;
import com.galmetra.android.defaults.eim.view.EimContactsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.Request;
import okio.Buffer;
import server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class ContactsAppTest {

	private CompanyServer mServer;

	@Before
	public void signIn() throws Exception {
		mServer = new CompanyServer();
		// Set before any request, since ServiceManager reads baseUrl whenever a service is built.
		AppEnvConstants.baseUrl = mServer.getBaseUrl();
		MainApplication.getInstance().getSharedPreferences("user", 0).edit().putString("corpCode", "demo")
				.putString("userName", "Bob").commit();
		// Without a session the server knows no corp for later requests and refuses contact loads.
		SessionUtil.getSessionId("demo", "bob", "bob").toBlocking().single();
	}

	@After
	public void stopServer() {
		mServer.stop();
	}

	@Test
	public void signsInAndRefusesAWrongPassword() {
		// Form-reserved characters in the credentials must survive encoding for the server to
		// match them.
		String sessionId = SessionUtil.getSessionId("demo", "zhang&san", "p&ss=1%").toBlocking().single();
		assertEquals(sessionId, MainApplication.getSessionId());
		// materialize turns the error into a notification, so the refusal is read without
		// throwing.
		Throwable error = SessionUtil.getSessionId("demo", "zhang&san", "p&ss=1").materialize().toBlocking().first()
				.getThrowable();
		assertEquals("HTTP 403 Forbidden", error.getMessage());
	}

	@Test
	public void fullRequestIsASignedForm() throws Exception {
		Request request = AppendPostParamUtil.getFullRequest(
				new Request.Builder().url("http://localhost/app/open/user/loginV2.do?loginName=bob").build());
		Buffer body = new Buffer();
		request.body().writeTo(body);
		// The signed form puts appKey_, sign_, timestamp_ and session_ after the query fields;
		// only the sign is fixed for this path.
		assertTrue((request.url() + " " + body.readUtf8()).matches("http://localhost/app/open/user/loginV2.do "
				+ "loginName=bob&appKey_=eim-android&sign_=022A5B7195D7F714C0326AC01EA9BF7A&timestamp_=\\d+&session_=.+"));
	}

	private static Activity waitForProgress(Activity activity) throws Exception {
		View progress = activity.findViewById(R.id.eim_progress);
		// Up to 500 polls of 10 ms, about five seconds, idling the main looper so posted results
		// arrive.
		for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.GONE, progress.getVisibility());
		return activity;
	}

	private static Activity launch(String targetId) throws Exception {
		Intent intent = new Intent().putExtra("targetId", targetId);
		// setup runs create, start and resume, so the contact load begins.
		return waitForProgress(Robolectric.buildActivity(EimContactsActivity.class, intent).setup().get());
	}

	private static String shown(Activity activity) {
		ListView listView = activity.findViewById(R.id.eim_contacts);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < listView.getCount(); i++) {
			names.append(listView.getItemAtPosition(i)).append(' ');
		}
		return names.toString();
	}

	private static String choose(Activity activity, int... positions) {
		for (int position : positions) {
			((ListView) activity.findViewById(R.id.eim_contacts)).setItemChecked(position, true);
		}
		activity.findViewById(R.id.eim_confirm).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Decoded so the percent-encoded title compares as plain text; null if nothing started.
		return started == null ? null : Uri.decode(started.getDataString());
	}

	@Test
	public void loadsContactsInPinyinOrderThenFromTheCache() throws Exception {
		// Sorted by pinyin keys starting b, l, w and z, with the Latin name kept as is.
		assertEquals("Bob 李四 王五 张三 ", shown(launch(null)));
		mServer.stop();
		// The same list shows with the server stopped, so the first load was cached.
		assertEquals("Bob 李四 王五 张三 ", shown(launch(null)));
	}

	@Test
	public void failedLoadShowsAnEmptyList() throws Exception {
		mServer.stop();
		assertEquals("", shown(launch(null)));
	}

	@Test
	public void searchesByNameAndPinyin() throws Exception {
		ActivityController<?> screen = Robolectric.buildActivity(EimContactsActivity.class).setup();
		Activity activity = waitForProgress(screen.get());
		EditText search = activity.findViewById(R.id.eim_search);
		// Uppercase input matches because the keyword and names are lowercased.
		search.setText("WANG");
		assertEquals("王五 ", shown(waitForProgress(activity)));
		search.setText("李");
		assertEquals("李四 ", shown(waitForProgress(activity)));
		search.setText("nobody");
		assertEquals("", shown(waitForProgress(activity)));
		// Destroys the screen with a search pending, then idles so any late result is delivered;
		// the test fails if that throws.
		search.setText("bob");
		screen.destroy();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void oneChosenOpensAPrivateChat() throws Exception {
		// Position 1 is the second contact, id u2, so a private chat with u2 opens.
		assertEquals("rong://com.galmetra.android.defaults/conversation/private?targetId=u2&title=李四",
				choose(launch(null), 1));
	}

	@Test
	public void severalChosenOpenADiscussionThatMembersAreAddedTo() throws Exception {
		// Two rows start a discussion whose generated id is read back from the URI.
		String discussion = choose(launch(null), 0, 1);
		assertTrue(discussion.matches(".*/conversation/discussion\\?targetId=.*&title=Bob的讨论组"));

		// Reopened with that id, choosing position 3 adds u1 and returns [u1] to the caller.
		Activity adding = launch(Uri.parse(discussion).getQueryParameter("targetId"));
		choose(adding, 3);
		assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
		assertEquals("[u1]", shadowOf(adding).getResultIntent().getStringArrayListExtra("memberIds").toString());
		assertTrue(adding.isFinishing());

		// An unknown discussion fails: the screen stays open with loading finished.
		Activity unknown = launch("unknown");
		choose(unknown, 3);
		assertTrue(!unknown.isFinishing() && unknown.findViewById(R.id.eim_progress).getVisibility() == View.GONE);
	}
}
