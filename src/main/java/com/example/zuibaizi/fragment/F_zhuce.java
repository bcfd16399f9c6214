/*
 * Registration fragment. The get-code button sends the phone number as a "signup" request and
 * starts a 60-second MyCount timer, which disables the button and shows the remaining seconds. The
 * OK button checks the input locally before sending "userRegister" with the phone, code, password
 * and optional referrer: the phone must be exactly 11 characters, and the code and password must
 * be non-empty. Replies return through the U_Handler to handle_json. A data value of 1 shows
 * success and moves to the login fragment; any other value shows the server's errorMsg.
 */
package com.example.zuibaizi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.zuibazi.A_All;
import com.example.zuibazi.F_homepage;
import com.example.zuibazi.I_handleMsg;
import com.example.zuibazi.R;
import com.example.zuibazi.U_Handler;
import com.example.zuibazi.U_Param;
import com.example.zuibazi.U_http;
import com.example.zuibazi.U_init;
import com.example.zuibazi.util.ET_OnFocusChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册fragment
 */
public class F_zhuce extends Fragment implements View.OnClickListener, I_handleMsg {
	ImageView iv_back;
	EditText et_phone, et_checkcode, et_recommender, et_password;

	Button btn_getCode, btn_ok;

	U_Handler handler;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_zhuce, container, false);
		U_init uinit = new U_init(view, this);
		et_phone = (EditText) uinit.initView(R.id.editText_zhuce_phonenum, false);
		et_recommender = (EditText) uinit.initView(R.id.editText_zhuce_tuijianren, false);
		et_password = (EditText) uinit.initView(R.id.editText_zhuce_password, false);
		et_checkcode = (EditText) uinit.initView(R.id.editText_zhuce_checkcode, false);
		btn_ok = (Button) uinit.initView(R.id.button_zhuce_ok);
		btn_getCode = (Button) uinit.initView(R.id.button_zhuce_getcode);
		iv_back = (ImageView) uinit.initView(R.id.imageView_back);
		handler = new U_Handler(this);
		ET_OnFocusChangeListener et_focusChanger = new ET_OnFocusChangeListener(getActivity());
		et_phone.setOnFocusChangeListener(et_focusChanger);
		et_password.setOnFocusChangeListener(et_focusChanger);
		et_recommender.setOnFocusChangeListener(et_focusChanger);
		et_checkcode.setOnFocusChangeListener(et_focusChanger);
		return view;
	}

	/**
	 * Holds the latest timer; each get-code tap creates and starts a new one.
	 */
	private MyCount mc;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back:
			A_All.replace(new F_denlu(), new F_homepage());
			break;
		case R.id.button_zhuce_ok:
			String phonenumber = et_phone.getText().toString();
			String code = et_checkcode.getText().toString();
			String password = et_password.getText().toString();
			String tuijian = et_recommender.getText().toString();
			U_Param register_param;
			// Checks run in order (phone, code, password), and only the first failure is reported.
			// For example, "1380000" (7 characters) shows the phone error even if the code is also
			// empty. Only the length is checked, not whether the characters are digits.
			if (phonenumber.length() != 11) {
				Toast.makeText(getActivity(), "手机号码错误", Toast.LENGTH_SHORT).show();
			} else {
				if (code.length() == 0) {
					Toast.makeText(getActivity(), "验证码不能为空", Toast.LENGTH_SHORT).show();
				} else {
					if (password.length() == 0) {
						Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
					} else {
						// The referrer may be empty and is sent as typed.
						register_param = new U_Param().tel(phonenumber).code(code).pas(password).ref(tuijian);
						U_http.http(handler, "userRegister", register_param);
					}
				}
			}
			break;
		case R.id.button_zhuce_getcode:
			U_Param getCodeParm = new U_Param().tel(et_phone.getText().toString());
			// The code request goes out without the 11-character phone check used on the OK path.
			U_http.http(handler, "signup", getCodeParm);
			/* 设置定时器实体类60秒 间隔为1秒 */
			mc = new MyCount(60 * 1000, 1000);
			mc.start();
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
		// flag 用于标识 当有多个json时 用来标识哪一个方法的返回值
		Log.e("接口方法", "flag" + flag);
		if ("userRegister".equals(flag) && json != null) {
			int s = json.getInt("data");
			if (s == 1) {
				Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
				A_All.replace(new F_denlu());
			} else {
				// Any data value other than 1, not only 0, takes this branch and shows the
				// server's text.
				Toast.makeText(getActivity(), json.getString("errorMsg"), Toast.LENGTH_SHORT).show();
			}
		}
		if ("signup".equals(flag) && json != null) {
			// For "signup", the server's errorMsg is shown whatever the data value, so it serves
			// as the status message for the code request.
			Toast.makeText(getActivity(), json.getString("errorMsg"), Toast.LENGTH_SHORT).show();

		}

	}

	@Override
	public boolean handle_before(Message msg) {

		return true;
	}

	/* 定义一个倒计时的内部类 */
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {

			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {

			// Re-enables the button only when the full countdown ends.
			btn_getCode.setClickable(true);

			btn_getCode.setText("获取验证码");

		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Clickable is set to false on every tick, which keeps the button disabled for the
			// whole countdown.
			btn_getCode.setClickable(false);

			// millisUntilFinished / 1000 uses integer division, so 59400 ms shows 59. The prefix
			// text stays fixed while the number in brackets counts down.
			btn_getCode.setText("请等待60秒" + "(" + millisUntilFinished / 1000 + ")" + "...");

		}

	}
}
