/*
 * Hosts the app's main screen, swapping fragments into one frame while a three-tab bottom bar is
 * shown or hidden and highlighted to match. The views, fragment manager, handler and activity sit
 * in static fields, so the static replace methods can be called from anywhere, but only after
 * onCreate has filled them. Callers off the main thread pass isMainThread false, and the bar
 * update is then packed into one message code that handle_before unpacks. On start it also loads
 * contacts on a worker thread, logs in again with a saved user and listens for push-message
 * broadcasts.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.zuibaizi.fragment.ChatFragment;
import com.example.zuibaizi.fragment.F_denlu;
import com.example.zuibaizi.fragment.F_friendList;
import com.example.zuibaizi.fragment.Fr_stranger;
import com.example.zuibazi.bean.UserBean;
import com.example.zuibazi.util.NetWorkUtil;
import com.example.zuibazi.util.PreferenceUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class A_All extends FragmentActivity implements View.OnClickListener,
		I_handleMsg {
	private static final String TAG = "MainActivity";
	/**
	 * Set true in onResume and false in onPause, so other code can ask whether this screen is in
	 * front.
	 */
	public static boolean isForeground = false;
	/**
	 * Action of the broadcast that MessageReceiver shows as a toast; KEY_MESSAGE and KEY_EXTRAS
	 * name the extras it reads.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	/**
	 * Set in initView and used by every replace call, so replace must not run before the first
	 * onCreate.
	 */
	private static FragmentManager fm;
	private static FragmentTransaction ft;
	/**
	 * Fragment the back key returns to; null means back closes the activity. Each replace call
	 * sets it.
	 */
	public static Fragment fragment_back = null;
	UserBean bean;
	/**
	 * is_rong turns true when the contacts thread finishes; coming_rong records a friends-tab tap
	 * made before that, so the thread can open the friends list itself.
	 */
	boolean is_rong = false, coming_rong = false;
	private RadioButton mRongCloud;
	private RadioButton mConversation;
	private RadioButton mFriendList;
	private RadioButton mYuLiu;
	private RadioButton mSetting;
	/**
	 * Fragment shown first when this activity is built; replace(Fragment, Context) sets it before
	 * starting the activity, and initView resets it to a home page after use.
	 */
	public static Fragment fragment = new F_homepage();
	U_init uinit;
	static LinearLayout linear_homepage, linear_me, linear_friend;
	static TextView tv_homepage, tv_me, tv_friend;
	static ImageView iv_homepage, iv_me, iv_friend;
	static View linear_all;
	/**
	 * Built in onCreate; carries the contacts-ready message and the packed bar updates from
	 * replace calls made with isMainThread false.
	 */
	static Handler handler;
	/**
	 * Read by setBottomBar to look up tab colours.
	 */
	static Activity Act_All;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_allfragment);
		Act_All = this;
		initView();
		JPushInterface.init(getApplicationContext());
		// The handler must exist before the contacts thread starts, since that thread posts to it.
		handler = new U_Handler(this);
		new Thread(new Runnable_contacts(this, handler)).start();
		registerMessageReceiver();
	}

	private void initView() {
		uinit = new U_init(this, this);
		linear_me = (LinearLayout) uinit.initView(R.id.linear_homepage_me);
		linear_friend = (LinearLayout) uinit
				.initView(R.id.linear_homepage_friend);
		linear_homepage = (LinearLayout) uinit
				.initView(R.id.linear_homepage_homepage);
		tv_me = (TextView) uinit.initView(R.id.textView_all_me, false);
		tv_friend = (TextView) uinit.initView(R.id.TextView_all_friend, false);
		tv_homepage = (TextView) uinit.initView(R.id.TextView_all_homepage,
				false);
		iv_me = (ImageView) uinit.initView(R.id.imageView_all_me_logo, false);
		iv_friend = (ImageView) uinit.initView(R.id.ImageView_all_friend_logo,
				false);
		iv_homepage = (ImageView) uinit.initView(
				R.id.ImageView_all_homepage_logo, false);
		linear_all = (LinearLayout) uinit.initView(R.id.linear_all, false);
		// fm must be set before the first replace below, which begins a transaction on it.
		fm = this.getSupportFragmentManager();
		replace(fragment);
		// Reset so a later start of this activity shows the home page unless replace(Fragment,
		// Context) picks another first.
		fragment = new F_homepage();
		// Reads the saved user as JSON; when one is found, its phone and password are posted again
		// through userLogin.
		String gson = PreferenceUtils.getValue(this, "UserBean", "");
		bean = new Gson().fromJson(gson, UserBean.class);
		MobclickAgent.setCatchUncaughtExceptions(true);
		if (bean != null) {
			Map<String, String> param = new HashMap<String, String>();
			param.put("telephone", bean.loginName);
			param.put("password", bean.psd);
			new userLogin().execute(param);
		}
	}

	private void initOnClick() {
		mRongCloud.setOnClickListener(this);
		mConversation.setOnClickListener(this);
		mFriendList.setOnClickListener(this);
		mYuLiu.setOnClickListener(this);
		mSetting.setOnClickListener(this);
	}

	/**
	 * Back with no fragment_back closes the activity; otherwise it shows fragment_back and
	 * consumes the key. From F_person, for example, back shows a new F_homepage, which clears
	 * fragment_back, so a second back finishes.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) // 点击back键返回上层界面(基于fragment)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fragment_back == null) {
				this.finish();
			} else {
				replace(fragment_back, true);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Main-thread swap using the bar rule of replace(Fragment, boolean).
	 */
	public static void replace(Fragment fragment) {
		replace(fragment, true);
	}

	/**
	 * Swaps in fragment with a chosen back target; the bar shows only for F_homepage and is
	 * updated directly, so call this on the main thread.
	 */
	public static void replace(Fragment fragment, Fragment frag_back) {
		boolean isNeedBar = false;
		if (fragment instanceof F_homepage) {
			isNeedBar = true;
		}
		replace(fragment, isNeedBar, true, frag_back);
	}

	/**
	 * Shows the bar for the four tab fragments and hides it for any other; back then goes to a new
	 * F_homepage.
	 */
	public static void replace(Fragment fragment, boolean isMainThread) {
		boolean isNeedBar = false;
		if (fragment instanceof F_homepage 
				|| fragment instanceof F_friendList
				|| fragment instanceof Fr_stranger
				|| fragment instanceof F_person) {
			isNeedBar = true;
		}
		replace(fragment, isNeedBar, isMainThread, null);
	}

	/**
	 * Commits the swap, then sets bar visibility and highlight, either directly or, when
	 * isMainThread is false, through the handler; nothing is posted while the handler is still
	 * null.
	 */
	public static void replace(Fragment fragment, boolean isNeedBar,
			boolean isMainThread, Fragment frag_back) {
		FragmentTransaction ft = fm.beginTransaction();
		// The home page is the root, so back from it closes the activity.
		if (fragment instanceof F_homepage) {
			fragment_back = null;
		} else {
			if (frag_back == null) {
				fragment_back = new F_homepage();
			} else {
				fragment_back = frag_back;
			}
		}
		ft.replace(R.id.framelayout_allfrag, fragment);
		ft.commit();
		// 0 leaves the highlight unchanged, since setBottomBar acts only on 1, 2 or 3.
		int bottomBarState = 0;
		if (fragment instanceof F_homepage) {
			bottomBarState = 1;
		}
		if (fragment instanceof F_friendList) {
			bottomBarState = 2;
		}
		if (fragment instanceof Fr_stranger || fragment instanceof F_person) {
			bottomBarState = 3;
		}
		int visi;
		if (isNeedBar) {
			visi = View.VISIBLE;
		} else {
			visi = View.GONE;
		}
		if (isMainThread) {
			linear_all.setVisibility(visi);
			setBottomBar(bottomBarState);
		} else {
			if (handler != null) {
				// Packs the update into one int: VISIBLE is 0 and GONE is 8, so F_friendList gives
				// 1000 + 0 + 200 = 1200 and F_denlu gives 1000 + 8 + 0 = 1008. Visibility values
				// stay below 100, so handle_before can split them back out.
				handler.sendEmptyMessage(1000 + visi + bottomBarState * 100);
			}
		}
	}

	/**
	 * For callers outside this activity: stores fragment in the static field and starts A_All,
	 * whose initView then shows it.
	 */
	public static void replace(Fragment fragment, Context context) {
		A_All.fragment = fragment;
		context.startActivity(new Intent(context, A_All.class));
	}

	/**
	 * Highlights tab 1 (home), 2 (friends) or 3 (me) in orange and greys the other two; does
	 * nothing before initView has set the views.
	 */
	static void setBottomBar(int who) {
		if (iv_homepage != null && iv_friend != null && iv_me != null) {
			if (who == 1) {
				U_tool.uil_load_res(R.drawable.home_orange, iv_homepage);
				tv_homepage.setTextColor(Act_All.getResources().getColor(
						R.color.dodo_orange));

				U_tool.uil_load_res(R.drawable.people, iv_friend);
				tv_friend.setTextColor(Act_All.getResources().getColor(
						R.color.dodo_gary));

				U_tool.uil_load_res(R.drawable.me, iv_me);
				tv_me.setTextColor(Act_All.getResources().getColor(
						R.color.dodo_gary));
			}
			if (who == 2) {
				U_tool.uil_load_res(R.drawable.home, iv_homepage);
				U_tool.uil_load_res(R.drawable.people_orange, iv_friend);
				U_tool.uil_load_res(R.drawable.me, iv_me);
				tv_homepage.setTextColor(Act_All.getResources().getColor(
						R.color.dodo_gary));
				tv_friend.setTextColor(Act_All.getResources().getColor(
						R.color.dodo_orange));
				tv_me.setTextColor(Act_All.getResources().getColor(
						R.color.dodo_gary));
			}
			if (who == 3) {
				U_tool.uil_load_res(R.drawable.home, iv_homepage);
				U_tool.uil_load_res(R.drawable.people, iv_friend);
				U_tool.uil_load_res(R.drawable.me_orange, iv_me);
				tv_homepage.setTextColor(Act_All.getResources().getColor(
						R.color.dodo_gary));
				tv_friend.setTextColor(Act_All.getResources().getColor(
						R.color.dodo_gary));
				tv_me.setTextColor(Act_All.getResources().getColor(
						R.color.dodo_orange));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the rb_function id adds a ChatFragment to frame_content; for any other view the
		// transaction is committed with nothing in it.
		ft = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.rb_function: {
			ChatFragment rongCloudFragment = new ChatFragment();
			ft.replace(R.id.frame_content, rongCloudFragment);
			break;
		}
		}
		ft.commit();
		// The friends tab waits until the contacts thread is done; a tap before then is remembered
		// and served later by that thread's message 1.
		if (v == linear_friend) {
			if (!is_rong) {
				Toast.makeText(this, "数据初始化中，请等待", Toast.LENGTH_LONG).show();
				coming_rong = true;
			} else {
				toRong();
			}
		}
		if (v == linear_me) {
			toWhat(new F_person());
		}
		if (v == linear_homepage) {
			replace(new F_homepage());
		}
	}

	/**
	 * Opens fragment only when a saved token and user id pass the U_String.isNull checks and the
	 * id is not "-1"; otherwise it shows a 1.5 s notice and then the login fragment.
	 */
	void toWhat(final Fragment fragment) {
		String token = U_spf.getToken(this, "");
		String id = U_spf.isUserId(this);
		if (!U_String.isNull(token) && !id.equals("-1") && !U_String.isNull(id)) {
			replace(fragment);
		} else {
			U_Dialog.progressDialog(this, "您尚未登录！请先登录", 1500, new I_dialog() {
				@Override
				public void afterDialog() {
					// Passing false sends the bar update through the handler; F_denlu hides the
					// bar, giving code 1008.
					replace(new F_denlu(), false);
				}
			});
		}
	}

	void toRong() {
		toWhat(new F_friendList());
	}

	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
	}

	@Override
	public boolean handle_before(Message msg) {
		if (msg.what == 1) {
			toRong();
		} else if (msg.what > 999) {
			// what = 1000 + visibility + bottom bar state * 100
			int visi = msg.what % 100;
			linear_all.setVisibility(visi);
			// Example 1308: visibility 1308 % 100 = 8 (GONE), state (1308 - 1000) / 100 = 3, the
			// me tab.
			int state = (msg.what - 1000) / 100;
			setBottomBar(state);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Runs the contacts load off the main thread, then marks contacts ready and, if the friends
	 * tab was tapped meanwhile, posts message 1 so handle_before opens the friends list.
	 */
	class Runnable_contacts implements Runnable {
		Context context;
		Handler handler;

		Runnable_contacts(Context context, Handler handler) {
			this.context = context;
			this.handler = handler;
		}

		@Override
		public void run() {
			U_contacts.TestContact(context);
			is_rong = true;
			if (coming_rong) {
				handler.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * Replays the saved login at startup. The response must hold a boolean state; on true the
	 * stored user id is signed in to Umeng analytics, on false its errorMsg is toasted.
	 */
	class userLogin extends AsyncTask<Map<String, String>, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Stays null when the request throws, and onPostExecute then does nothing.
			String res = null;
			try {
				res = NetWorkUtil.doPost(U_http.base_url + "userLogin",
						params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getBoolean("state")) {
						if (U_spf.isUserId(A_All.this) != null) {
							MobclickAgent.onProfileSignIn(U_spf
									.isUserId(A_All.this));
						}
					} else {
						Toast.makeText(A_All.this,
								jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
		isForeground = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		isForeground = false;
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	private MessageReceiver mMessageReceiver;

	/**
	 * Called once from onCreate; the receiver is unregistered in onDestroy, so the two must stay
	 * paired.
	 */
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Toasts the message and extras strings of the push broadcast; the title extra is not
			// shown.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String message = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + message + "\n");
				Toast.makeText(A_All.this, showMsg + "extras : " + extras + "\n",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
