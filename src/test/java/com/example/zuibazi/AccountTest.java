/*
 * Robolectric tests that drive the real A_All activity against the in-process stub server set up
 * by AppTest. Helpers open the login, register or profile screens and type into fields. Checks use
 * waitFor to run the main looper until the expected toast or view appears. Each test checks what
 * the user sees (toasts, views, started activities) and also what the server kept (server.find,
 * server.calls, server.sms).
 */
package com.example.zuibazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.rongclouddemo.app.MyAppliction;
import com.example.zuibazi.view.CircleImageView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: register, one-key register, reset password, profile, edit info, feedback, contact us, logout. */
public class AccountTest extends AppTest {
	/**
	 * Phone used for new accounts; tests that refuse a registration assert the server has no user
	 * with it.
	 */
	static final String NEW_PHONE = "13900000009";
	Application app;
	A_All a;

	@Before
	public void fresh() {
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Stores the activity in a, which every helper below uses to find views.
	 */
	A_All start() {
		return a = startApp();
	}

	/** Logged out, "me" on the bottom bar leads to the login screen. */
	void openLogin() {
		// Needs start() first and a logged-out app.
		a.findViewById(R.id.linear_homepage_me).performClick();
		waitFor(() -> a.findViewById(R.id.button_login_denlu) != null);
	}

	/** What a login stores, then the profile tab. */
	void openProfile() {
		// These prefs are set before start() so they are in place when the activity is built; user
		// 1 matches the user the edit tests read back from the server.
		U_spf.setUserId(app, "1");
		U_spf.setToken(app, "token-1");
		U_spf.setNickName(app, "小明");
		U_spf.setPortrait(app, server.fileUrl("portrait1.png"));
		MyAppliction.setSex("1");
		start();
		a.findViewById(R.id.linear_homepage_me).performClick();
		waitFor(() -> a.findViewById(R.id.button_person_quit) != null);
	}

	void click(int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	void type(int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	void waitToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	void login(String phone, String password) {
		type(R.id.editText_login_phone, phone);
		type(R.id.editText_login_password, password);
		shadowOf(a).setCurrentFocus(a.findViewById(R.id.editText_login_password)); // Robolectric's stand-in for focus
		click(R.id.button_login_denlu);
	}

	void openRegister() {
		start();
		openLogin();
		click(R.id.button_login_zhuce);
		waitFor(() -> a.findViewById(R.id.button_zhuce_getcode) != null);
	}

	/**
	 * The fixed password "pass99" is the one registerThenLogIn logs in with afterwards.
	 */
	void fillRegister(String phone, String code) {
		type(R.id.editText_zhuce_phonenum, phone);
		type(R.id.editText_zhuce_checkcode, code);
		type(R.id.editText_zhuce_password, "pass99");
		click(R.id.button_zhuce_ok);
	}

	@Test
	public void registerThenLogIn() {
		openRegister();
		type(R.id.editText_zhuce_phonenum, NEW_PHONE);
		click(R.id.button_zhuce_getcode);
		waitToast("验证码已发送");
		// The code button turns into a countdown once a code is sent.
		assertTrue(((Button) a.findViewById(R.id.button_zhuce_getcode)).getText().toString().startsWith("请等待60秒"));
		// The stub server records each code it sends under the phone number.
		fillRegister(NEW_PHONE, server.sms.get(NEW_PHONE));
		waitToast("注册成功");
		waitFor(() -> a.findViewById(R.id.button_login_denlu) != null);
		login(NEW_PHONE, "pass99");
		waitToast("登录成功");
		// After login, the stored user id must be the server's id for the new phone.
		assertEquals(server.find("users", "telephone", NEW_PHONE).get("id").getAsString(), U_spf.isUserId(app));
	}

	@Test
	public void registerRefusesShortPhone() {
		openRegister();
		// A 7-digit phone is refused at once: the toast is read without waiting, and no
		// userRegister call reaches the server.
		fillRegister("1390000", "123456");
		assertEquals("手机号码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(server.calls.contains("userRegister"));
	}

	@Test
	public void registerRefusesEmptyCode() {
		openRegister();
		fillRegister(NEW_PHONE, "");
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(server.calls.contains("userRegister"));
	}

	@Test
	public void registerRefusesWrongCode() {
		openRegister();
		type(R.id.editText_zhuce_phonenum, NEW_PHONE);
		click(R.id.button_zhuce_getcode);
		waitFor(() -> server.sms.containsKey(NEW_PHONE));
		// Appending a digit makes the code differ from the one sent.
		fillRegister(NEW_PHONE, server.sms.get(NEW_PHONE) + "1");
		waitToast("验证码错误");
		assertNull(server.find("users", "telephone", NEW_PHONE));
		// The register screen is still shown.
		assertNotNull(a.findViewById(R.id.button_zhuce_ok));
	}

	@Test
	public void oneKeyRegisterWithSimNumber() {
		// Gives one-key register a SIM number to use.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(NEW_PHONE);
		start();
		openLogin();
		click(R.id.button_login_yijianzhuce);
		waitToast("注册成功");
	}

	@Test
	public void oneKeyRegisterEndsQuietlyAfterLeavingLogin() {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(NEW_PHONE);
		start();
		openLogin();
		click(R.id.button_login_yijianzhuce);
		// Leaves the login screen while the register request is still running.
		A_All.replace(new F_homepage());
		a.getSupportFragmentManager().executePendingTransactions();
		AtomicBoolean done = new AtomicBoolean();
		// AsyncTask.execute runs tasks in order on this serial executor, so once done is true the
		// earlier queued tasks have run.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		waitFor(done::get);
		// Runs the posted results; none may show a toast, yet the account must exist on the
		// server.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNotNull(server.find("users", "telephone", NEW_PHONE));
	}

	@Test
	public void oneKeyRegisterWithoutSimNumber() {
		start();
		openLogin();
		click(R.id.button_login_yijianzhuce);
		// With no SIM number the toast appears right away.
		assertEquals("无法获取当前手机号", ShadowToast.getTextOfLatestToast());
	}

	void resetPassword(String code) {
		start();
		openLogin();
		click(R.id.button_login_resetpassword);
		waitFor(() -> a.findViewById(R.id.editText_zhuce_pas_again) != null);
		type(R.id.editText_zhuce_phonenum, "13800000001");
		click(R.id.button_zhuce_getcode);
		waitToast("验证码即将发送，请查收！");
		// With null, the code the server sent is used; any other value is typed as given.
		type(R.id.editText_zhuce_checkcode, code == null ? server.sms.get("13800000001") : code);
		type(R.id.editText_zhuce_password, "newpass");
		type(R.id.editText_zhuce_pas_again, "newpass");
		click(R.id.button_zhuce_ok);
	}

	@Test
	public void resetPasswordThenOldOneFails() {
		resetPassword(null);
		waitToast("密码修改成功！");
		waitFor(() -> a.findViewById(R.id.listView_homepage_content) != null);
		openLogin();
		login("13800000001", "123456");
		// The old password "123456" is now refused.
		waitToast("账号或密码错误");
		login("13800000001", "newpass");
		waitToast("登录成功");
	}

	@Test
	public void resetPasswordRefusesWrongCode() {
		resetPassword("000");
		waitToast("密码修改失败！\n请检查验证码是否输入正确");
		// A wrong code leaves the stored password as it was.
		assertEquals("123456", server.find("users", "id", "1").get("password").getAsString());
	}

	@Test
	public void profileShowsUserAndOpensRows() {
		openProfile();
		assertTrue(a.findViewById(R.id.imageView_person_portrait) instanceof CircleImageView);
		assertEquals("小明", ((TextView) a.findViewById(R.id.textView_person_name)).getText().toString());
		int[] rows = {R.id.rl_person_info_ahead, R.id.linear_person_ordermanage, R.id.linear_person_tuihuanstate,
				R.id.linear_person_address, R.id.linear_person_identify, R.id.cat};
		Class<?>[] screens = {Fp_editPersonalInfo.class, OrderListAct.class, Fp_tuihuanManage.class,
				AddressListAct.class, AuthenticationAct.class, A_gouwuche.class};
		for (int i = 0; i < rows.length; i++) {
			click(rows[i]);
			// Rows and screens pair by index; getNextStartedActivity takes each started intent off
			// the queue, so every click is checked by itself.
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void logoutReturnsToLogin() {
		openProfile();
		click(R.id.button_person_quit);
		waitFor(() -> a.findViewById(R.id.button_login_denlu) != null);
		// Logout sets the user id to "-1" and the nickname to "未登录".
		assertEquals("-1", U_spf.isUserId(app));
		assertEquals("未登录", U_spf.getNickName(app));
	}

	/** F_person's row opens Fp_editPersonalInfo; its line opens the edit dialog, which is saved with text. */
	Fp_editPersonalInfo editInfo(int line, String text) {
		openProfile();
		click(R.id.rl_person_info_ahead);
		// Builds the edit screen from the intent that the profile row started.
		Fp_editPersonalInfo info = Robolectric.buildActivity(Fp_editPersonalInfo.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		info.findViewById(line).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editText_d_edit_person_info)).setText(text);
		d.findViewById(R.id.button_d_edit_person_save).performClick();
		return info;
	}

	@Test
	public void editNickname() {
		Fp_editPersonalInfo info = editInfo(R.id.textView_editinfo_nickname, "大明");
		// The new nickname must show on the profile tab, on the server and on the edit screen.
		waitFor(() -> "大明".equals(((TextView) a.findViewById(R.id.textView_person_name)).getText().toString()));
		assertEquals("大明", server.find("users", "id", "1").get("nickname").getAsString());
		assertTrue(screenText(info).contains("昵称:大明"));
	}

	@Test
	public void editSex() {
		Fp_editPersonalInfo info = editInfo(R.id.textView_editinfo_sex, "女");
		// Choosing "女" stores sex "0" both in the app and on the server.
		waitFor(() -> "0".equals(MyAppliction.getSex()));
		assertEquals("0", server.find("users", "id", "1").get("sex").getAsString());
		assertTrue(screenText(info).contains("性别:女"));
	}

	@Test
	public void feedbackIsStored() {
		openProfile();
		click(R.id.linear_person_feedback);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editText_dialog_feedback)).setText("送货太慢");
		d.findViewById(R.id.button_dialog_feedback_commit).performClick();
		waitToast("提交成功，感谢您的反馈");
		assertEquals("送货太慢", server.table("feedback").get(0).getAsJsonObject().get("content").getAsString());
		// The feedback row carries the id of the user logged in by openProfile.
		assertEquals("1", server.table("feedback").get(0).getAsJsonObject().get("userId").getAsString());
	}

	@Test
	public void contactUsOpensAndCloses() {
		openProfile();
		click(R.id.linear_person_linkus);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.button_dialog_linkus_back).performClick();
		// The back button dismisses the dialog.
		assertFalse(d.isShowing());
	}
}
