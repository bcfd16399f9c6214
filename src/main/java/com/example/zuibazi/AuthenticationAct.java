/*
 * Shows and submits the user's identity verification details: name, gender and an ID number.
 * onCreate binds the views and starts getAuth, which prefills the fields and gender icons when the
 * server returns an existing record. The submit icon checks the inputs locally, then addAuth posts
 * them and closes the screen on success. sexStr is the shared gender state: the icon clicks and
 * getAuth write it, and submitting reads it.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.bean.AuthBean;
import com.example.zuibazi.util.NetWorkUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationAct extends Activity implements OnClickListener {
	@InjectView(R.id.back)ImageView back;
	@InjectView(R.id.female)ImageView female;
	@InjectView(R.id.male)ImageView male;
	@InjectView(R.id.authBtn)ImageView authBtn;
	
	@InjectView(R.id.paper)EditText paper;
	@InjectView(R.id.userName)EditText userName;
	
	/**
	 * "1" selects male and "0" selects female; the default matches the male choice.
	 */
	String sexStr = "1";
	AuthBean authBean;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.authentication);
		ButterKnife.inject(this);
		// Started before the listeners are attached. The fields are already bound by inject, so
		// the prefill may arrive at any point.
		initData();
		back.setOnClickListener(this);
		authBtn.setOnClickListener(this);
		male.setOnClickListener(this);
		female.setOnClickListener(this);
	}

	private void initData() {
		Map<String, String> pair = new HashMap<String, String>();
		pair.put("userId", U_spf.getUserId(this));
		
		new getAuth().execute(pair);
	}
	

	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back returns RESULT_OK, whereas finishing after a successful submit leaves the
			// result at its default.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.authBtn:
			//网络访问
			if (userName.getText().toString().equals("")) {
				Toast.makeText(this, "用户名格式错误", Toast.LENGTH_SHORT).show();
				return;
			}
			// Only the length is checked, so any 18 characters pass. The name check above rejects
			// an empty name but not a whitespace-only one.
			if (paper.getText().toString().length() != 18) {
				Toast.makeText(this, "身份证格式错误", Toast.LENGTH_SHORT).show();
				return;
			}
			Map<String, String> pair = new HashMap<String, String>();
			pair.put("userId", U_spf.getUserId(this));
			pair.put("name", userName.getText().toString());
			pair.put("sex", sexStr); 
			pair.put("code", paper.getText().toString());
			// Fields this screen does not collect are sent as empty strings.
			pair.put("birth", "");
			pair.put("telephone", "");
			pair.put("email", "");
			pair.put("area", "");
			new addAuth().execute(pair); // 判断返回结果是否成功
			break;
		case R.id.male:
			sexStr = "1";
			// The chosen icon gets the check drawable and the other gets the grey ring, so exactly
			// one looks selected.
			male.setBackgroundResource(R.drawable.zuibazi_ok);
			female.setBackgroundResource(R.drawable.circle_stroke_gary);
			break;
		case R.id.female:
			sexStr = "0";
			male.setBackgroundResource(R.drawable.circle_stroke_gary);
			female.setBackgroundResource(R.drawable.zuibazi_ok);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the soft keyboard when the screen leaves the foreground; without a focused view
		// there is no window token to pass, so nothing is done.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			inputMethodManager.hideSoftInputFromWindow(focus
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private ProgressDialog dialog_proDialog = null;
	// 提交个人认证资料
	class addAuth extends AsyncTask<Map<String, String>, Integer, String> {
		protected void onPreExecute() {
			dialog_proDialog = ProgressDialog.show(AuthenticationAct.this,
					null, "加载中......", true, true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {
			String temp = null;
			try {
				temp = NetWorkUtil
						.doPost(
								U_http.base_url + "addAuth",
								params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return temp;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog_proDialog.dismiss();
			if (result != null) {
				try {
					JSONObject object = new JSONObject(result);
					// state true with data other than "1" shows nothing and keeps the screen open;
					// state false shows the server's errorMsg.
					if (object.getBoolean("state")) {
						if (object.getString("data").equals("1")) {
							Toast.makeText(AuthenticationAct.this, "操作成功", Toast.LENGTH_SHORT).show();
							finish();
						}
					} else {
						Toast.makeText(AuthenticationAct.this, object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	// 获取个人认证资料
		class getAuth extends AsyncTask<Map<String, String>, Integer, String> {
			protected void onPreExecute() {
				dialog_proDialog = ProgressDialog.show(AuthenticationAct.this,
						null, "加载中......", true, true);
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Map<String, String>... params) {
				String temp = null;
				try {
					temp = NetWorkUtil
							.doPost(
									U_http.base_url + "getAuth",
									params[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return temp;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Dismissed first so the dialog closes even when no record comes back or parsing
				// fails.
				dialog_proDialog.dismiss();
				try {
					if (result != null) {
						JSONObject object = new JSONObject(result);
							if (object.getBoolean("state")) {
							authBean=new Gson().fromJson(object.getString("data"), AuthBean.class);
							// Prefill is skipped when Gson yields null or the record's ID is
							// empty, leaving the male default in place.
							if (authBean!=null&&!authBean.getID().equals("")) {
								userName.setText(authBean.getNAME());
								paper.setText(authBean.getCODE());
								// Any SEX value other than "1" selects female, mirroring the icon
								// handling in onClick.
								if (authBean.getSEX().equals("1")) {
									sexStr = "1";
									male.setBackgroundResource(R.drawable.zuibazi_ok);
									female.setBackgroundResource(R.drawable.circle_stroke_gary);
								} else {
									sexStr = "0";
									male.setBackgroundResource(R.drawable.circle_stroke_gary);
									female.setBackgroundResource(R.drawable.zuibazi_ok);
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
}
