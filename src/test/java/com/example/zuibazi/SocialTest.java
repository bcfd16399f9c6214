/*
 * Robolectric tests of the friends, friend-request, chat and push screens, run with user 1 logged
 * in through the saved preferences. The @Before step also serves a made-up address book to any
 * contacts query. Each test starts the app and waits for a list to fill. It then taps rows it
 * finds by their shown text, waiting each time until the expected text appears. Last, it checks
 * the row texts, the local database or preferences, and the server's stored requests or call log.
 * The helpers row, texts and waitRow find list rows by their visible text lines; apply reads one
 * stored request; find walks a view tree.
 */
package com.example.zuibazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.rongclouddemo.db.DBManager;
import com.example.zuibaizi.fragment.ChatFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongActivity;
import io.rong.imkit.RongIM;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Friends, friend requests from the address book, chat and push; logged in as user 1 (小明). */
public class SocialTest extends AppTest {
	Application app;
	A_All a;
	/**
	 * Shared with the provider below, so rows a test adds before opening the app are in what the
	 * app reads.
	 */
	MatrixCursor contacts;

	@Before
	public void loggedIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Set before any test starts the app, so every screen opens as user 1 with a token.
		U_spf.setUserId(app, "1");
		U_spf.setToken(app, "token-1");
		// the phone's address book: a user not yet a friend (with a country code), a friend, a non-user
		contacts = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
		// The requests test expects this number under user 阿强, and expects 王五's number to match no
		// user.
		contacts.addRow(new Object[] { "强哥", "+86 138-0000-0003" });
		contacts.addRow(new Object[] { "红红", "138 0000 0002" });
		contacts.addRow(new Object[] { "王五", "13900000000" });
		// Every query on the contacts authority, whatever its URI, projection or selection, gets
		// this same cursor object.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return contacts; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
	}

	/** A_All started as the launcher, then the friends tab once the address book is read. */
	void openFriends() {
		a = startApp();
		// The friends tab is tapped only after A_All has set is_rong.
		waitFor(() -> a.is_rong);
		a.findViewById(R.id.linear_homepage_friend).performClick();
		waitFor(() -> row(a, R.id.listView_friendlist, "小红") != null);
	}

	/** The friends tab, then "新的朋友" with both request lists loaded. */
	void openRequests() {
		openFriends();
		a.findViewById(R.id.linear_friendlist_add).performClick();
		waitFor(() -> row(a, R.id.lv_communication, "李丽") != null);
	}

	/** The shown row of a list whose texts include text, or null. */
	static View row(Activity act, int list, String text) {
		ViewGroup lv = (ViewGroup) act.findViewById(list);
		// Only the children the list has laid out are searched, so a row off screen is not found;
		// a missing list gives null.
		for (int i = 0; lv != null && i < lv.getChildCount(); i++) {
			// The added newline makes text match only the end of a shown line: "李丽" matches "李丽"
			// and also "我是李丽", and the first such row wins, which is why some tests look rows up
			// by "我是李丽" or "丽丽".
			if (texts(lv.getChildAt(i)).contains(text + "\n")) return lv.getChildAt(i);
		}
		return null;
	}

	static String texts(View v) {
		StringBuilder out = new StringBuilder();
		AppTest.texts(v, out);
		return out.toString();
	}

	/** The row's shown texts once they include text. */
	String waitRow(int list, String name, String text) {
		// The row and its text are looked up again on each poll, since the list may rebind or
		// replace the row view.
		waitFor(() -> row(a, list, name) != null && texts(row(a, list, name)).contains(text + "\n"));
		return texts(row(a, list, name));
	}

	@Test
	public void friendListShowsFriendsWithLastTextAndSavesThem() {
		// Stored before the app starts, so the row shows 明天见 without any chat.
		U_spf.setLastText(app, "2", "明天见");
		openFriends();
		assertEquals("X\n小红\n明天见\n", texts(row(a, R.id.listView_friendlist, "小红")));
		// The loaded friend is also written to the local database, keyed by user id "2".
		assertEquals("小红", DBManager.getInstance(app).getDaoSession().getUserInfosDao().load("2").getUsername());
	}

	@Test
	public void chatSendsAndReceivesAndTheRowShowsTheLastText() {
		openFriends();
		row(a, R.id.listView_friendlist, "小红").findViewById(R.id.linear_item_friendlist_click).performClick();
		// The tap only records the start intent, so the chat screen is then built from that
		// intent.
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(RongActivity.class.getName(), chat.getComponent().getClassName());
		Activity c = Robolectric.buildActivity(RongActivity.class, chat).setup().get();
		assertTrue(screenText(c).startsWith("小红\n"));
		View root = c.getWindow().getDecorView();
		((EditText) find(root, EditText.class, null)).setText("你好");
		find(root, Button.class, "发送").performClick();
		waitFor(() -> screenText(c).contains("我：你好\n"));
		waitRow(R.id.listView_friendlist, "小红", "你好");
		// User 2's reply joins the conversation and refreshes the chat screen in front; the
		// assertions below expect the friend row and the saved last text to follow.
		RongIM.getInstance().receive("2", "好的");
		waitFor(() -> screenText(c).contains("小红：好的\n"));
		waitRow(R.id.listView_friendlist, "小红", "好的");
		assertEquals("好的", U_spf.getLastText(app, "2"));
	}

	@Test
	public void aaRongTabsOpen() {
		Activity r = Robolectric.buildActivity(AA_Rong.class).setup().get();
		waitFor(() -> row(r, R.id.listView_friendlist, "小红") != null);
		RongIM.getInstance().receive("2", "在吗");
		// Each radio button swaps the shown page; the text received before switching must show on
		// this tab and again after replace puts in a ChatFragment.
		r.findViewById(R.id.rb_news_center).performClick();
		waitFor(() -> screenText(r).contains("小红：在吗\n"));
		r.findViewById(R.id.rb_gov_affairs).performClick();
		waitFor(() -> row(r, R.id.listView_friendlist, "小红") != null);
		r.findViewById(R.id.rb_smart_service).performClick();
		waitFor(() -> row(r, R.id.lv_communication, "李丽") != null);
		AA_Rong.replace(new ChatFragment());
		waitFor(() -> screenText(r).contains("小红：在吗\n"));
	}

	@Test
	public void requestsListTheAddressBookAndReceivedRequests() {
		openRequests();
		// Address-book rows show the contact's name second: 红红 is friend 小红 (已通过), 强哥 is user 阿强
		// not yet asked (添加), while 李丽's received request shows her note and both buttons.
		assertEquals("小红\n红红\n已通过\n", texts(row(a, R.id.lv_communication, "小红")));
		assertEquals("阿强\n强哥\n添加\n", texts(row(a, R.id.lv_communication, "阿强")));
		assertEquals("李丽\n我是李丽\n拒绝\n接受\n", texts(row(a, R.id.lv_communication, "李丽")));
		assertFalse(screenText(a).contains("王五"));
	}

	@Test
	public void sendApplyMarksTheRowSentAndItCannotBeSentAgain() throws Exception {
		openRequests();
		// a friend's grey "已通过" on the second row sends nothing, not even the first row's request
		row(a, R.id.lv_communication, "小红").findViewById(R.id.textView_item_f_communication_click).performClick();
		row(a, R.id.lv_communication, "阿强").findViewById(R.id.textView_item_f_communication_click).performClick();
		waitRow(R.id.lv_communication, "阿强", "已发送");
		JsonObject sent = apply("1", "3");
		// The request from user 1 to user 3 is stored with state 1.
		assertEquals(1, sent.get("state").getAsInt());
		// tapping "已发送" sends nothing (a request made by it would be in before the friend list's)
		row(a, R.id.lv_communication, "阿强").findViewById(R.id.textView_item_f_communication_click).performClick();
		a.findViewById(R.id.imageView_rong_back).performClick();
		waitFor(() -> row(a, R.id.listView_friendlist, "小红") != null);
		// Exactly one sendApply reached the server, so the 已通过 and 已发送 taps sent none.
		assertEquals(1, server.calls.stream().filter("sendApply"::equals).count());
	}

	@Test
	public void agreeApplyMakesThemFriendsOnBothSides() throws Exception {
		contacts.addRow(new Object[] { "丽丽", "13800000004" }); // the sender is in the address book too
		openRequests();
		// The request row is found by its note, since "李丽" alone would also match the 丽丽
		// address-book row.
		waitRow(R.id.lv_communication, "我是李丽", "接受");
		row(a, R.id.lv_communication, "我是李丽").findViewById(R.id.textView_item_f_communication_click).performClick();
		assertEquals("李丽\n我是李丽\n已通过\n", waitRow(R.id.lv_communication, "我是李丽", "已通过"));
		// Accepting also updates the address-book row for user 4's number.
		assertEquals("李丽\n丽丽\n已通过\n", waitRow(R.id.lv_communication, "丽丽", "已通过"));
		a.findViewById(R.id.imageView_rong_back).performClick();
		// Back on the friends tab, the new friend shows with no last text.
		assertEquals("L\n李丽\n", waitRow(R.id.listView_friendlist, "李丽", "L"));
	}

	@Test
	public void refusedStaysRefused() throws Exception {
		openRequests();
		View pending = row(a, R.id.lv_communication, "李丽");
		pending.findViewById(R.id.textView_item_f_communication_refuse).performClick();
		assertEquals("李丽\n我是李丽\n已拒绝\n", waitRow(R.id.lv_communication, "李丽", "已拒绝"));
		// bound into the row view that showed it pending, the refused request has no refuse button
		ListView lv = (ListView) a.findViewById(R.id.lv_communication);
		// The received request is the last item of the list.
		assertEquals("李丽\n我是李丽\n已拒绝\n", texts(lv.getAdapter().getView(lv.getCount() - 1, pending, lv)));
		// The server keeps the request from user 4 to user 1 with state 2.
		assertEquals(2, apply("4", "1").get("state").getAsInt());
	}

	@Test
	public void pushMessageIsShown() {
		a = startApp();
		// The message goes out as a broadcast to the app's own package; the test then waits for a
		// toast containing it.
		JPushInterface.pushMessage(app, "新品上架", "{}");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("新品上架"));
	}

	/** The server's request from one user to another. */
	static JsonObject apply(String from, String to) {
		// Only requests sent by from are scanned; the first whose friendId is to is returned, or
		// null if none.
		for (JsonElement e : server.all("applies", "userId", from)) {
			if (e.getAsJsonObject().get("friendId").getAsString().equals(to)) return e.getAsJsonObject();
		}
		return null;
	}

	/** The first view under v of the given type, or showing the given text. */
	static View find(View v, Class<?> type, String text) {
		// Each view is checked before its children (depth-first); when text is given, type must be
		// TextView or a subclass, or the cast fails.
		if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), type, text);
			if (found != null) return found;
		}
		return null;
	}
}
