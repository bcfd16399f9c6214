/*
 * Sets up the home screen: it binds the tab and shortcut views, builds a six-slot image carousel
 * and attaches a goods list that starts empty and whose rows all open A_gsecond. onCreate creates
 * the U_Handler before it starts the contacts preload thread and the getNavSlidePic request, since
 * both use that handler. handle_json turns a data array into URL arrays for the carousel.
 * handle_before answers false only for message 1, which the preload thread may send.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.zuibazi.adapter.Ad_homepage_content_list;
import com.example.zuibazi.adapter.Goods;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, I_handleMsg {
	LinearLayout linear_friend, linear_me, linear_homepage;
	ImageView iv_wallet, iv_qrscan;
	View linear_sousuo;
	U_lunbo ulunbo;

	View rl_changxin, rl_miaosha, rl_gift, rl_jifen;
	ListView lv_content;
	Handler handler;
	/**
	 * Shared with Thread_initClass. is_rong becomes true once the contacts preload finishes, and
	 * message 1 is sent only if coming_rong is already true at that moment.
	 */
	boolean is_rong = false, coming_rong = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_main);
		rl_changxin = findViewById(R.id.rl_homepage_changxinchangxian);
		rl_miaosha = findViewById(R.id.rl_homepage_miaosha);
		rl_gift = findViewById(R.id.rl_homepage_dianwohuojiang);
		rl_jifen = findViewById(R.id.rl_homepage_jifenduihuan);

		linear_me = (LinearLayout) findViewById(R.id.linear_homepage_me);
		linear_sousuo = findViewById(R.id.linear_homepage_sousuo);
		linear_friend = (LinearLayout) findViewById(R.id.linear_homepage_friend);
		linear_homepage = (LinearLayout) findViewById(R.id.linear_homepage_homepage);
		iv_qrscan = (ImageView) findViewById(R.id.imageView_homepage_qrscan);
		iv_wallet = (ImageView) findViewById(R.id.imageView_homepage_wallet);
		// The carousel gets six image view ids, six dot view ids in the same order and two dot
		// drawables, all looked up under the window's decor view.
		ulunbo = new U_lunbo(getWindow().getDecorView(), R.id.msl_main_lunbo, new int[] {
				R.id.imageView_main_lunbo1, R.id.imageView_main_lunbo2, R.id.imageView_main_lunbo3,
				R.id.imageView_main_lunbo4, R.id.imageView_main_lunbo5, R.id.imageView_main_lunbo6 }, new int[] {
				R.id.imageView_main_dot1, R.id.imageView_main_dot2, R.id.imageView_main_dot3,
				R.id.imageView_main_dot4, R.id.imageView_main_dot5, R.id.imageView_main_dot6 },
				R.drawable.circle_solid_white_f, R.drawable.circle_solid_gary_a);

		lv_content = (ListView) findViewById(R.id.listView_homepage_content);
		// The adapter starts with an empty list.
		lv_content.setAdapter(new Ad_homepage_content_list(MainActivity.this,
				new ArrayList<Goods>()));
		lv_content.setOnItemClickListener(this);

		linear_me.setOnClickListener(this);
		linear_sousuo.setOnClickListener(this);
		linear_friend.setOnClickListener(this);
		linear_homepage.setOnClickListener(this);
		rl_changxin.setOnClickListener(this);
		rl_miaosha.setOnClickListener(this);
		rl_gift.setOnClickListener(this);
		rl_jifen.setOnClickListener(this);
		iv_qrscan.setOnClickListener(this);
		iv_wallet.setOnClickListener(this);
		// Created before the thread and the request below, which both reach this handler.
		handler = new U_Handler(this);

		new Thread_initClass().start();
		U_http.http(handler, "getNavSlidePic", null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Every row opens the same screen; neither position nor id is passed on.
		Intent intent = new Intent(this, A_gsecond.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

	@Override
	public void handle_json(String json_flag, JSONObject obj)
			throws JSONException {
		// Each element of data gives its slidePic string to both arrays at the same index, so num
		// entries yield two arrays of length num. An empty data array passes zero and two empty
		// arrays to the carousel. A missing data key or slidePic field throws JSONException to the
		// caller.
		int num = obj.getJSONArray("data").length();
		String[] urls = new String[num];
		String[] webView_urls = new String[num];
		for (int i = 0; i < num; i++) {
			urls[i] = obj.getJSONArray("data").getJSONObject(i)
					.getString("slidePic");
			webView_urls[i] = obj.getJSONArray("data").getJSONObject(i)
					.getString("slidePic");
		}
		ulunbo.set(num, urls, webView_urls);
	}

	@Override
	public boolean handle_before(Message msg) {
		if (msg.what == 1) {
			return false;
		}
		return true;
	}

	/**
	 * 此线程在后台预加载联系人，完成后按需通知handler
	 * */
	class Thread_initClass extends Thread {
		public void run() {
			try {
				// Runs off the main thread. If TestContact throws, is_rong stays false and no
				// message is sent.
				U_contacts.TestContact(MainActivity.this);
				is_rong = true;
				if (coming_rong) {
					handler.sendEmptyMessage(1);
				}
				Log.e("预加载", "结束");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
