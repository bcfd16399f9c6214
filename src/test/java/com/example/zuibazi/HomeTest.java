/*
 * Exercises A_All under Robolectric: the start screen and its content, the bottom tabs, login
 * success and failure, key handling, a saved login replayed at start, and push messages. Each test
 * starts the app with startApp and then polls with waitFor, because content arrives
 * asynchronously. shown reads whichever fragment fills framelayout_allfrag, and most navigation
 * checks compare its type. login fills both login fields and taps the login button, so F_denlu
 * must already be shown when it is called.
 */
package com.example.zuibazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zuibaizi.fragment.F_denlu;
import com.example.zuibazi.bean.UserBean;
import com.example.zuibazi.util.PreferenceUtils;
import com.example.zuibazi.view.ViewFlow;
import com.google.gson.Gson;

import cn.jpush.android.api.JPushInterface;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start, the bottom bar and login. */
public class HomeTest extends AppTest {

	/**
	 * Read fresh on every poll, because each fragment replacement swaps what this returns.
	 */
	static Fragment shown(A_All a) {
		return a.getSupportFragmentManager().findFragmentById(R.id.framelayout_allfrag);
	}

	static void login(A_All a, String phone, String password) {
		// Idling first lets a pending fragment replacement commit, so the login fields exist;
		// otherwise findViewById would return null and the cast would fail.
		shadowOf(Looper.getMainLooper()).idle();
		EditText et = (EditText) a.findViewById(R.id.editText_login_phone);
		shadowOf(a).setCurrentFocus(et); // the user types here
		et.setText(phone);
		((EditText) a.findViewById(R.id.editText_login_password)).setText(password);
		a.findViewById(R.id.button_login_denlu).performClick();
	}

	@Test
	public void startShowsBannerThemesAndHomeTab() {
		final A_All a = startApp();
		final ListView themes = (ListView) a.findViewById(R.id.listView_homepage_content);
		// Both the list and the ViewFlow fill asynchronously, so the text and colour checks wait
		// until each holds 2 entries.
		waitFor(() -> themes.getCount() == 2 && ((ViewFlow) a.findViewById(R.id.viewflow)).getChildCount() == 2);
		assertTrue(screenText(a).contains("地方小吃"));
		// The selected tab is told apart only by its colour: home must be dodo_orange and "me"
		// must not be.
		int orange = a.getResources().getColor(R.color.dodo_orange);
		assertEquals(orange, ((TextView) a.findViewById(R.id.TextView_all_homepage)).getCurrentTextColor());
		assertTrue(orange != ((TextView) a.findViewById(R.id.textView_all_me)).getCurrentTextColor());
	}

	@Test
	public void protectedTabsWhileLoggedOutShowLogin() {
		final A_All a = startApp();
		waitFor(() -> a.is_rong);
		a.findViewById(R.id.linear_homepage_friend).performClick();
		waitFor(() -> shown(a) instanceof F_denlu);
		// Going back to the home fragment makes the second tab tap start from home rather than
		// from the login screen the first tap left.
		A_All.replace(new F_homepage());
		a.findViewById(R.id.linear_homepage_me).performClick();
		waitFor(() -> shown(a) instanceof F_denlu);
	}

	@Test
	public void loginStoresUserAndReturnsHome() {
		final A_All a = startApp();
		A_All.replace(new F_denlu());
		login(a, "13800000001", "123456");
		waitFor(() -> shown(a) instanceof F_homepage);
		assertEquals("1", U_spf.isUserId(a));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// The saved user is stored as Gson JSON under the key "UserBean". The "" default would
		// make fromJson return null, so a failed save shows up as a NullPointerException on the
		// next line.
		UserBean saved = new Gson().fromJson(PreferenceUtils.getValue(a, "UserBean", ""), UserBean.class);
		assertEquals("13800000001", saved.loginName);
	}

	@Test
	public void wrongPasswordShowsServersMessage() {
		final A_All a = startApp();
		A_All.replace(new F_denlu());
		login(a, "13800000001", "bad");
		waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong password must leave the stored user id at "-1", the same value it has before any
		// login.
		assertEquals("-1", U_spf.isUserId(a));
	}

	@Test
	public void savedLoginIsSentAgainAtStartOnce() {
		PreferenceUtils.setValue(RuntimeEnvironment.getApplication(), "UserBean",
				new Gson().toJson(new UserBean("13800000001", "123456")));
		final A_All a = startApp();
		final AtomicBoolean loginDone = new AtomicBoolean();
		// SERIAL_EXECUTOR runs its tasks one at a time in order, so this runnable sets the flag
		// only after every AsyncTask queued before it on that executor has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> loginDone.set(true));
		waitFor(loginDone::get);
		// Results posted back to the main thread run here, so the null checks below see anything
		// the replayed login would have shown or started.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		// Exactly one userLogin request must be made for the saved user, not zero and not two.
		assertEquals(1, java.util.Collections.frequency(server.calls, "userLogin"));
	}

	@Test
	public void backKeyGoesBackAndVolumeKeyIsLeftToTheSystem() {
		final A_All a = startApp();
		A_All.replace(new F_denlu());
		shadowOf(Looper.getMainLooper()).idle();
		// true means the activity consumed BACK and went back from the login fragment to home;
		// false for VOLUME_UP means the key was passed on.
		assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		waitFor(() -> shown(a) instanceof F_homepage);
		assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	public void pushMessageShownOnceWhenTheAppIsOpenedAgain() {
		ActivityController<A_All> first = Robolectric.buildActivity(A_All.class).setup();
		waitFor(() -> ((ListView) first.get().findViewById(R.id.listView_homepage_content)).getCount() > 0
				&& ((ViewFlow) first.get().findViewById(R.id.viewflow)).getChildCount() > 0);
		// A first full run is loaded and then destroyed before the second start, so the push toast
		// is counted against a reopened app.
		first.pause().stop().destroy();
		final A_All a = startApp();
		JPushInterface.pushMessage(a, "新品上架", "{}");
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		shadowOf(Looper.getMainLooper()).idle();
		// After idling, the count must still be 1: the message is toasted once, not again for the
		// earlier instance.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
