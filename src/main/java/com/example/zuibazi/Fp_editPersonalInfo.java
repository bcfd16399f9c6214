package com.example.zuibazi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.example.rongclouddemo.app.MyAppliction;

/**
 * Edit personal info: shows the nickname and sex; tapping one opens U_dialogEditInfo for it, whose
 * handler message (what=1, obj=new text) updates the line shown.
 */
public class Fp_editPersonalInfo extends Activity implements View.OnClickListener {
	TextView tv_nickname, tv_sex;
	String editing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fp_edit_person_info);
		U_init uinit = new U_init(this, this);
		uinit.initView(R.id.imageView_back);
		tv_nickname = (TextView) uinit.initView(R.id.textView_editinfo_nickname);
		tv_sex = (TextView) uinit.initView(R.id.textView_editinfo_sex);
		tv_nickname.setText("昵称:" + U_spf.getNickName(this));
		String sex = MyAppliction.getSex();
		tv_sex.setText("性别:" + ("1".equals(sex) ? "男" : "0".equals(sex) ? "女" : ""));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back:
			finish();
			break;
		case R.id.textView_editinfo_nickname:
			editing = "nickname";
			U_dialogEditInfo.set(this, editing, handler);
			break;
		case R.id.textView_editinfo_sex:
			editing = "sex";
			U_dialogEditInfo.set(this, editing, handler);
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (editing.equals("nickname")) {
					tv_nickname.setText("昵称:" + msg.obj);
				} else {
					tv_sex.setText("性别:" + msg.obj);
				}
			}
		}
	};
}
