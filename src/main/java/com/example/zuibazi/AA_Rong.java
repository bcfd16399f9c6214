/*
 * Hosts the friend screens in frame_content and switches between them from a row of radio buttons.
 * onCreate shows a cancelable progress dialog and looks up the buttons and three layout views. It
 * also stores the fragment manager in the static fm, registers click listeners and opens
 * F_friendList. Each click builds a fresh transaction that replaces the content with the fragment
 * for that button. The static replace can be called without an instance and goes through the same
 * fm.
 */
package com.example.zuibazi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.example.zuibaizi.fragment.ConversationFragment;
import com.example.zuibaizi.fragment.F_friendList;
import com.example.zuibaizi.fragment.Fr_stranger;
import com.example.zuibaizi.fragment.FriendListFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里是好友请求，以及会话界面。
 * */

public class AA_Rong extends FragmentActivity implements View.OnClickListener,I_handleMsg{
	private static final String TAG = "MainActivity";

	private RadioButton m_tongxunlu;//通讯录
	private RadioButton m_newFriends;//新的朋友
	private RadioButton mSetting;
	private RadioButton mYuLiu;
	private RadioButton mConversation;
	private FragmentTransaction ft;
	/**
	 * Static so replace can reach it; it holds the manager of whichever AA_Rong last ran initView.
	 * replace throws NullPointerException if it is called before any instance has set it.
	 */
	private static FragmentManager fm;
	
	//首页，好友列表，我的
	View linear_homepage,linear_friend,linear_me;
	U_init uinit;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ProgressDialog pd = new ProgressDialog(this);
		pd.setTitle("正在连接Server");
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCancelable(true);
		pd.setMessage("正在登录中...");
		pd.show();

		this.initView();
		this.initOnClick();
		
		handler = new U_Handler(this);
		
		// replace depends on fm, which initView sets, so initView has to run before this call.
		replace(new F_friendList());
	}

	private void initView() {
		m_tongxunlu = (RadioButton) findViewById(R.id.rb_function);
		m_newFriends = (RadioButton) findViewById(R.id.rb_smart_service);
		
		mYuLiu = (RadioButton) findViewById(R.id.rb_gov_affairs);
		mSetting = (RadioButton) findViewById(R.id.rb_setting);
		mConversation = (RadioButton) findViewById(R.id.rb_news_center);

		// 界面控件类
		uinit = new U_init(this, this);
		linear_homepage = uinit.initView(R.id.linear_homepage_homepage);
		linear_friend = uinit.initView(R.id.linear_homepage_friend);
		linear_me = uinit.initView(R.id.linear_homepage_me);

		fm = this.getSupportFragmentManager();
	}


	private void initOnClick() {
		m_tongxunlu.setOnClickListener(this);
		mConversation.setOnClickListener(this);
		m_newFriends.setOnClickListener(this);
		mYuLiu.setOnClickListener(this);
		mSetting.setOnClickListener(this);
	}

	public static void replace(Fragment fragment){
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.frame_content, fragment);
		// commit schedules the change instead of applying it at once, and it throws
		// IllegalStateException if the activity has already saved its instance state.
		ft.commit();
	}
	
	@Override
	public void onClick(View v) {
		// Each click starts a new transaction, and the ft field holds only the latest one. A click
		// on an id not listed below still commits, with nothing in the transaction.
		ft = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.rb_function:
			ft.replace(R.id.frame_content, new F_friendList());
			Log.e(TAG, "-----------------开启通讯录界面-------------------");
			break;
		case R.id.rb_news_center:
			ConversationFragment conversationFragment = new ConversationFragment();
			ft.replace(R.id.frame_content, conversationFragment);
			Log.e(TAG, "-----------------开启会话界面-被隐藏------------------");
			break;

		case R.id.rb_smart_service:

			Fr_stranger communicationFragment = new Fr_stranger();
			ft.replace(R.id.frame_content, communicationFragment);
			Log.e(TAG, "-----------------开新好友界面-------------------");
			break;
		case R.id.rb_gov_affairs:
			FriendListFragment friendListFragment = new FriendListFragment();
			ft.replace(R.id.frame_content, friendListFragment);
			break;
		// rb_setting opens the same Fr_stranger screen as rb_smart_service, even though its log
		// text names a different list.
		case R.id.rb_setting:
			ft.replace(R.id.frame_content, new Fr_stranger());
			Log.e(TAG, "-----------------开黑名单列表----被隐藏---------------");
			break;
		default:
			break;
		}
		ft.commit();

	}

	@Override
	public void handle_json(String method, JSONObject json) throws JSONException {
		
	}

	@Override
	public boolean handle_before(Message msg) {
		return false;
	}
}
