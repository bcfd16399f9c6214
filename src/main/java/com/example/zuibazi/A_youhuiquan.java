/*
 * Shows the signed-in user's coupons and lets them redeem a typed code for a new one. onCreate
 * binds the views and listeners, then initData starts getMyCoupons. That task posts the user id to
 * the getMyCoupons endpoint and fills the list from the JSON "data" array. Typing enables the
 * redeem button once the code is long enough. Pressing it runs getPersonCoupons, which on success
 * shows a toast and starts getMyCoupons again so the list includes the redeemed coupon. Failures
 * surface only as toasts or printed stack traces.
 */
package com.example.zuibazi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zuibazi.adapter.CouponAdapter;
import com.example.zuibazi.bean.CouponBean;
import com.example.zuibazi.util.ET_OnFocusChangeListener;
import com.example.zuibazi.util.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优惠券界面
 */
@SuppressLint("NewApi")
public class A_youhuiquan extends Activity implements OnClickListener,
		TextWatcher {
	ListView lv_list;
	TextView tv_click;
	EditText et_input;
	ImageView iv_back;
	ImageView iv_question;// 问号

	/**
	 * Holds the coupons from the last successful load; each reload replaces the list rather than
	 * merging into it.
	 */
	List<CouponBean> beans;
	CouponAdapter adapter;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_youhuiquan);
		lv_list = (ListView) findViewById(R.id.ListView_youhuiquan_list);
		tv_click = (TextView) findViewById(R.id.textView_youhuiquan_click);
		et_input = (EditText) findViewById(R.id.editText_youhuiquan_input);
		iv_back = (ImageView) findViewById(R.id.imageView_youhuiquan_back);
		iv_question = (ImageView) findViewById(R.id.imageView_youhuiquan_question);

		iv_back.setOnClickListener(this);
		// The question-mark icon opens Youhuiguize through its own listener, so the activity's
		// onClick never receives it.
		iv_question.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(A_youhuiquan.this, Youhuiguize.class));
			}
		});
		tv_click.setOnClickListener(this);
		et_input.addTextChangedListener(this);
		//加一个焦点改变的监听，可以显示这个界面被点开了，这个优惠券兑换变的可填写了
		ET_OnFocusChangeListener et_focusChanger =new ET_OnFocusChangeListener(this);
		et_input.setOnFocusChangeListener(et_focusChanger);
		// Runs last so every view is bound before the load task's callbacks touch lv_list.
		initData();
	}

	private void initData() {
		Map<String, String> pair = new HashMap<String, String>();
		pair.put("userId", U_spf.getUserId(this));
		
		new getMyCoupons().execute(pair);
	}

	/**
	 * Gate for the redeem button, kept in step with its background by afterTextChanged; it starts
	 * false, so an empty field cannot submit.
	 */
	boolean is_canClick = false;
	
	public void onClick(View v) {
		if (v == iv_back) {
			// 返回主界面
			startActivity(new Intent(A_youhuiquan.this, A_All.class));
			// Called right after starting A_All so that transition uses
			// slide-in-left/slide-out-right instead of the default animation.
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			finish();
		}
		// Matched by id rather than by reference; the click is ignored until is_canClick is true,
		// so a short code never reaches the server.
		if (v.getId() == R.id.textView_youhuiquan_click && is_canClick) {
			//用输入的兑换码领取优惠券，成功后刷新我的优惠券
			Map<String, String> pair = new HashMap<String, String>();
			pair.put("userId", U_spf.getUserId(this));
			// The code is sent exactly as typed, with no trimming.
			pair.put("code", et_input.getText().toString());
			
			new getPersonCoupons().execute(pair);
		}
	}
	
	/**
	 * EditText的长度改变监听
	 */
	public void afterTextChanged(Editable input) {
		//长度大于8时兑换按钮换成可点击的背景
		if (input.length() > 8) {
			tv_click.setBackground(getResources().getDrawable(
					R.drawable.corner_solid_orange_righthalf));
			is_canClick = true;
		}
		// Lengths 7 and 8 match neither branch, so the button keeps its previous state. Typing up
		// to 9 characters enables it, and deleting back to 8 or 7 keeps it enabled until the
		// length drops to 6.
		if (input.length() < 7) {
			tv_click.setBackground(getResources().getDrawable(
					R.drawable.corner_solid_4_gary_righthalf));
			is_canClick = false;
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/******* 异步 **********/
	private ProgressDialog dialog_proDialog = null;
	// 获取个人优惠券根据用户id
	class getMyCoupons extends AsyncTask<Map<String, String>, Integer, String> {
		protected void onPreExecute() {
			// Stored in the shared field so onPostExecute can dismiss it; it is indeterminate and
			// the user can cancel it. Of the two tasks, only getMyCoupons shows one.
			dialog_proDialog = ProgressDialog.show(A_youhuiquan.this,
					null, "加载中......", true, true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {
			String temp = null;
			try {
				// Any exception from the post is printed and leaves temp null, which onPostExecute
				// treats as nothing to show.
				temp = NetWorkUtil
						.doPost(
								U_http.base_url + "getMyCoupons",
								params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return temp;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed before the null check so the dialog closes on every outcome, including a
			// failed request.
			dialog_proDialog.dismiss();
			if (result != null) {
				try {
					JSONObject object = new JSONObject(result);
					// When state is false the list keeps its old adapter, so a failed reload
					// leaves the previous coupons on screen.
					if (object.getBoolean("state") == true) {
						// data must be a JSON array of coupon objects; each load builds a fresh
						// adapter instead of updating the old one.
						beans = new Gson().fromJson(object.getString("data"),
								new TypeToken<List<CouponBean>>() {
								}.getType());
						adapter = new CouponAdapter(beans, false, A_youhuiquan.this);
						lv_list.setAdapter(adapter);// 有数据就给出，没有数据就是空白
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	// 用户领取优惠券
	class getPersonCoupons extends AsyncTask<Map<String, String>, Integer, String> {
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {
			String temp = null;
			try {
				temp = NetWorkUtil
						.doPost(
								U_http.base_url + "getPersonCoupons",
								params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return temp;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					JSONObject object = new JSONObject(result);
					// Success is judged by data alone, regardless of state. getString also coerces
					// a numeric 1 to "1".
					if (object.getString("data").equals("1") ) {//领取成功
						Toast.makeText(A_youhuiquan.this, "领取成功", Toast.LENGTH_SHORT).show();
						Map<String, String> pair1 = new HashMap<String, String>();
						pair1.put("userId", U_spf.getUserId(A_youhuiquan.this));
						// A new task instance is required because an AsyncTask can execute only
						// once; this reload is what shows the redeemed coupon.
						new getMyCoupons().execute(pair1);
					} else {//领取失败，有错误
						// If errorMsg is absent, getString throws JSONException, which is only
						// printed.
						Toast.makeText(A_youhuiquan.this, object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
