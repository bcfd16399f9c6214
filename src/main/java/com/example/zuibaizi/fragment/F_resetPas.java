/*
 * Password reset fragment that sends two requests through U_http. "forgetPassword" sends only the
 * phone number to request a code. "updatePassword" sends the phone, the code, the new password and
 * its repeat. Replies come back through the U_Handler created in onCreateView to handle_json,
 * which branches on the flag and on the integer "data" field. A value of 1 shows success, and
 * after a reset also moves to the home page; 0 shows failure.
 */
package com.example.zuibaizi.fragment;

import android.app.Activity;
import android.os.Bundle;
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

public class F_resetPas extends Fragment implements View.OnClickListener, I_handleMsg {
	ImageView iv_back;
	EditText et_phone, et_checkcode, et_pas_again, et_password;

	Button btn_getCode, btn_ok;

	U_Handler handler;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.e("f_zhuce", "onattach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("f_zhuce", "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_resetpassword, container, false);
		Log.e("f_zhuce", "onCreateView");
		U_init uinit = new U_init(view, this);
		et_phone = (EditText) uinit.initView(R.id.editText_zhuce_phonenum, false);
		et_pas_again = (EditText) uinit.initView(R.id.editText_zhuce_pas_again, false);
		et_password = (EditText) uinit.initView(R.id.editText_zhuce_password, false);
		et_checkcode = (EditText) uinit.initView(R.id.editText_zhuce_checkcode, false);
		btn_ok = (Button) uinit.initView(R.id.button_zhuce_ok);
		btn_getCode = (Button) uinit.initView(R.id.button_zhuce_getcode);
		iv_back = (ImageView) uinit.initView(R.id.imageView_back);
		handler = new U_Handler(this);
	    // One listener instance is shared by all four text fields.
	    ET_OnFocusChangeListener	et_focusChanger=new ET_OnFocusChangeListener(getActivity());
		et_phone.setOnFocusChangeListener(et_focusChanger);
		et_password.setOnFocusChangeListener(et_focusChanger);
		et_checkcode.setOnFocusChangeListener(et_focusChanger);
		et_pas_again.setOnFocusChangeListener(et_focusChanger);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back:
			// Back passes two fragments to A_All.replace: the login fragment and the home page.
			A_All.replace(new F_denlu(), new F_homepage());
			break;
		case R.id.button_zhuce_ok:
			String phonenumber = et_phone.getText().toString();
			String code = et_checkcode.getText().toString();
			String password = et_password.getText().toString();
			String pas_again = et_pas_again.getText().toString();
			// The repeated password goes into the ref slot of U_Param. The values go out as typed,
			// with no local comparison or empty check.
			U_Param param = new U_Param().tel(phonenumber).code(code).pas(password).ref(pas_again);
			U_http.http(handler, "updatePassword", param);
			break;
		case R.id.button_zhuce_getcode:

			// Only the phone number is sent to request a code.
			U_Param param2 = new U_Param().tel(et_phone.getText().toString());
			U_http.http(handler, "forgetPassword", param2);

			break;
		}
	}

	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
		// flag 用于标识 当有多个json时 用来标识哪一个方法的返回值
		Log.e("接口方法", "flag" + flag);
		if ("updatePassword".equals(flag) && json != null) {
			// getInt throws JSONException, passed on to the caller, if "data" is missing or not
			// numeric. Values other than 0 and 1 show nothing.
			int s = json.getInt("data");
			if (s == 1) {
				Toast.makeText(getActivity(), "密码修改成功！", Toast.LENGTH_LONG).show();
				A_All.replace(new F_homepage());
			}
			if (s == 0) {
				Toast.makeText(getActivity(), "密码修改失败！\n请检查验证码是否输入正确", Toast.LENGTH_LONG).show();
			}
		}
		// This is a separate if, but the two flags differ, so at most one branch runs per reply.
		if ("forgetPassword".equals(flag) && json != null) {
			int s = json.getInt("data");
			if (s == 1) {
				Toast.makeText(getActivity(), "验证码即将发送，请查收！", Toast.LENGTH_LONG).show();
			}
			if (s == 0) {
				Toast.makeText(getActivity(), "无法向该号码发送验证码！", Toast.LENGTH_LONG).show();
			}
		}

	}

	@Override
	public boolean handle_before(Message msg) {
		return true;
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

}
