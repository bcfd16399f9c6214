/*
 * Fragment for an order's detail screen that wires only a back button, which returns to
 * Fp_orderManage via A_All.replace. It implements I_handleMsg and creates a U_Handler bound to
 * itself. handle_json reacts only to the "userLogin" flag, storing the id from data.id and
 * switching to F_homepage. handle_before returns true for every message. The remaining lifecycle
 * overrides only call super.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class Fpp_OrderDetail extends Fragment implements View.OnClickListener,
		I_handleMsg {
	U_Handler handler;
	ImageView iv_back;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fpp_order_detail, container,
				false);
		this.initView(view);
		// The handler is created after initView, so the views exist before any message can reach
		// this fragment.
		handler = new U_Handler(this);
		return view;
	}

	/** 定义组件 */
	void initView(View view) {
		U_init uinit = new U_init(view, this);
		iv_back = (ImageView) uinit.initView(R.id.imageView_back);

	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back:
			A_All.replace(new Fp_orderManage(), new F_person());
			break;
		}
	}



	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
		Log.e("接口方法", "flag" + flag);
		// Other flags and a null json are ignored.
		if ("userLogin".equals(flag) && json != null) {
			// getJSONObject and getString throw JSONException when "data" or "id" is missing, and
			// the exception propagates to the caller through the throws clause.
			String userId = json.getJSONObject("data").getString("id");
			U_spf.setUserId(getActivity(), userId);
			A_All.replace(new F_homepage());
		}
	}

	@Override
	public boolean handle_before(android.os.Message msg) {
		// Returns true for every message without acting on any.
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("f_zhuce", "onActivityCreated");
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
