/*
 * Fragment variant of the address form that only adds addresses. Tapping the area opens
 * U_addressDialog, and its what == 1 message fills the area text and the three location fields
 * from the dialog's static current names. On save, once all four texts are non-empty, it sends
 * addAddress via U_http and stores an Address built from the dialog's current values through
 * U_spf.addAllAddress. It then toasts and immediately replaces itself with Fp_addressManage. The
 * server reply arrives later in handle_json, which first checks getActivity() because the fragment
 * may already be gone by then.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zuibazi.adapter.Address;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改/添加 地址
 */
public class Fpp_editAddress2 extends Fragment implements View.OnClickListener,
		I_handleMsg {
	U_Handler handler;
	ImageView iv_back;
	Button btn_save;
	Address prepare;
	TextView et_area;
	EditText et_name, et_tel, et_detail;
	String provinceId, cityId, areaId;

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
		View view = inflater.inflate(R.layout.fpp_edit_address, container,
				false);
		this.initView(view);
		// Created after initView but before any click, so the dialog opened from onClick always
		// receives a non-null handler.
		handler = new U_Handler(this);
		return view;
	}

	/** 定义组件 */
	void initView(View view) {
		U_init uinit = new U_init(view, this);
		iv_back = (ImageView) uinit.initView(R.id.imageView_back);
		btn_save = (Button) uinit.initView(R.id.button_fpp_editaddress_save);
		et_area = (TextView) uinit
				.initView(R.id.EditText_fpp_editaddress_area);
		et_name = (EditText) uinit
				.initView(R.id.EditText_fpp_editaddress_name);
		et_tel = (EditText) uinit.initView(R.id.EditText_fpp_editaddress_tel);
		et_detail = (EditText) uinit
				.initView(R.id.editText_fpp_editaddress_detail);
	}

	void getAddress() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back:
			A_All.replace(new Fp_addressManage(), new F_person());
			break;
		case R.id.EditText_fpp_editaddress_area:
			getAddress();
			Log.e("", "");
			U_addressDialog.set(getActivity(),handler);
			break;
		case R.id.button_fpp_editaddress_save:

			String userId = U_spf.getUserId(getActivity());
			String name = et_name.getText().toString();
			String tel = et_tel.getText().toString();
			String area = et_area.getText().toString();
			String detail = et_detail.getText().toString();
			// Including the area text means an address cannot be saved until a location has been
			// picked in the dialog.
			if (!U_String.isNull(name) && !U_String.isNull(tel)
					&& !U_String.isNull(detail) && !U_String.isNull(area)) {
				U_Param param = new U_Param().a_addAddress(userId, name, provinceId,
						cityId, areaId, detail, tel);
				// The request is asynchronous; the local save and navigation below happen without
				// waiting for the reply.
				U_http.http(handler, "addAddress", param);
				
				// These read the dialog's static fields at save time, that is, the most recent
				// pick.
				String districtName = U_addressDialog.mCurrentDistrictName;
				String cityName = U_addressDialog.mCurrentCityName;
				String provinceName = U_addressDialog.mCurrentProviceName;
				String zipCode = U_addressDialog.mCurrentZipCode;
				// areaId is overwritten only after the request was built. The request carries the
				// district name set in handle_before, while the local record gets the zip code, as
				// does cId.
				areaId = zipCode;
				String cId = zipCode;
				Address ad = new Address().set("2", userId, name, tel, areaId, districtName, cId, cityName, zipCode, provinceName, detail);
				try {
					// A failed local save is only logged; the success toast and navigation still
					// follow.
					U_spf.addAllAddress(getActivity(), ad);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Toast.makeText(getActivity(), "保存成功！\n", Toast.LENGTH_LONG).show();
				A_All.replace(new Fp_addressManage(), new F_person());
			} else {
				Toast.makeText(getActivity(), "地址尚未填写完毕！", Toast.LENGTH_LONG)
						.show();
				break;
			}
			
			
			break;
		}

	}

	void getAreaId(String cityId) {
	}

	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
		Log.e("接口方法", "flag" + flag);
		// By the time the reply arrives, onClick has usually replaced this fragment already, so
		// the activity check skips the toast and navigation when it is detached.
		if ("addAddress".equals(flag) && json != null && getActivity() != null) {
			int data = json.getInt("data");
			if (data == 1) {
				Toast.makeText(getActivity(), "地址添加成功", Toast.LENGTH_LONG)
						.show();
				A_All.replace(new Fp_addressManage(), new F_person());
			}
		}
	}

	@Override
	public boolean handle_before(Message msg) {
		boolean flag = true;
		// what == 1: an area was picked in the address dialog
		if (msg.what == 1) {
			String districtName = U_addressDialog.mCurrentDistrictName;
			String cityName = U_addressDialog.mCurrentCityName;
			String provinceName = U_addressDialog.mCurrentProviceName;
			et_area.setText(provinceName + " " + cityName + " " + districtName);
			// The picked names are stored in the id fields, and the next addAddress request sends
			// them.
			provinceId = provinceName; cityId = cityName; areaId = districtName;
			flag = false;
		}
		return flag;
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
