/*
 * Lists the user's saved addresses and lets them delete or edit one through adapter callbacks, add
 * a new one, or return the checked address to the caller. getAddress posts the user id to
 * getMyAllAddress, and the result builds an AddressAdapter on the SwipeListView. EditAddressAct is
 * started with request code 1 for both add and edit, and its return triggers a full reload.
 * Deletion posts to deleteAddress and, on success, removes the bean from the adapter's list
 * locally instead of reloading. Both tasks share one progress dialog field.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.adapter.AddressAdapter;
import com.example.zuibazi.bean.AddressBean;
import com.example.zuibazi.util.NetWorkUtil;
import com.example.zuibazi.view.SwipeListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListAct extends Activity implements OnClickListener, AddressAdapter.AddressOnItemClickImp{
	protected static final String TAG = "AddressListAct";
	@InjectView(R.id.back)ImageView back;
	@InjectView(R.id.confirm)TextView confirm;
	@InjectView(R.id.addAddress)ImageView addAddress;
	@InjectView(R.id.addressList)SwipeListView addressList;
	
	/**
	 * Null until the first successful load; confirm checks for this, while deleteAddress uses it
	 * directly.
	 */
	AddressAdapter adapter;
	List<AddressBean> addressBeans;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addresslist);
		// Must run before the listener calls below, since the @InjectView fields stay null until
		// inject assigns them.
		ButterKnife.inject(this);
		addAddress.setOnClickListener(this);
		confirm.setOnClickListener(this);
		back.setOnClickListener(this);
		getAddress();
	}
	
	private void getAddress(){
		// Reset to an empty list before the request. A failed load therefore leaves this field
		// empty while the adapter keeps showing its old beans.
		addressBeans = new ArrayList<AddressBean>();
		Map<String, String> pair = new HashMap<String, String>();
		pair.put("userId", U_spf.getUserId(this));
		
		new getMyAllAddress().execute(pair); 
	}

	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back://返回原来的界面
			finish();
			break;
		case R.id.confirm://返回原来的选定的界面
			Intent resultIntent=new Intent();
			// Every checked bean is written under the same key, so with several checked the last
			// one in list order wins. With none checked, or before any load, the caller still gets
			// RESULT_OK with no AddressBean extra.
			if (adapter != null) for (AddressBean bean : adapter.getAddressBeans()) {
				if (bean.isCheck()) {
					resultIntent.putExtra("AddressBean", bean);
				}
			}
			setResult(RESULT_OK, resultIntent);
			finish();
			break;
		case R.id.addAddress:
			Intent intent = new Intent(this, EditAddressAct.class);
			intent.putExtra("type", "add");
			// Request code 1 is shared with edit, and onActivityResult reloads for it whatever the
			// result code, so even a cancelled add or edit refetches the list.
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			//从添加地址界面回来，重新获取地址列表
			getAddress();
		}
	}
	
	/**
	 * adapter 回调 删除
	 */
	public void remove(AddressBean bean) {
		Map<String, String> pair = new HashMap<String, String>();
		// The ids identify the record to the server; the bean itself goes to the task so the same
		// object can be removed from the list afterwards.
		pair.put("id", bean.getID());
		pair.put("userId", U_spf.getUserId(this));
		
        new deleteAddress(bean).execute(pair);
	}

	/**
	 * adapter 回调 编辑 按钮
	 */
	public void edit(AddressBean bean) {
		Intent intent=new Intent(this, EditAddressAct.class);
		intent.putExtra("type", "edit");
		// Passed as an extra, so AddressBean must be Serializable or Parcelable for this putExtra
		// overload to apply.
		intent.putExtra("address", bean);
		startActivityForResult(intent, 1);
	}
	
	/********联网************/
	private ProgressDialog dialog_proDialog = null;
	// 获取用户的全部地址
	class getMyAllAddress extends AsyncTask<Map<String, String>, Integer, String> {
		protected void onPreExecute() {
			dialog_proDialog = ProgressDialog.show(AddressListAct.this,
					null, "加载中......", true, true);
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Map<String, String>... params) {
			String temp = null;
			try {
				temp = NetWorkUtil
						.doPost(
								U_http.base_url + "getMyAllAddress",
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
					// getString renders a JSON boolean true as "true", so this accepts the flag
					// either as a boolean or as a string.
					if (object.getString("state").equals("true") ) {
						addressBeans = new Gson().fromJson(object.getString("data"),
								new TypeToken<List<AddressBean>>() {
								}.getType());
								adapter = new AddressAdapter(addressBeans,
										AddressListAct.this, AddressListAct.this);
						addressList.setAdapter(adapter);// 有数据就给出，没有数据就是空白
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	// 删除地址
	class deleteAddress extends AsyncTask<Map<String, String>, Integer, String> {
		private AddressBean bean;
		public deleteAddress(AddressBean bean) {
			this.bean=bean;
		}
		protected void onPreExecute() {
			dialog_proDialog = ProgressDialog.show(AddressListAct.this,
					null, "删除中......", true, true);
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Map<String, String>... params) {
			String temp = null;
			try {
				temp = NetWorkUtil
						.doPost(
								U_http.base_url + "deleteAddress",
								params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return temp;
		}
		@Override
		protected void onPostExecute(String result) {
			dialog_proDialog.dismiss();
			super.onPostExecute(result);
			if (result != null) {
				try {
					JSONObject object = new JSONObject(result);
					if (object.getString("state").equals("true") ) {
						// On success the server's errorMsg is shown as the confirmation text. If
						// that field is missing, getString throws and the list is left unchanged.
						Toast.makeText(AddressListAct.this, object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
						addressBeans = adapter.getAddressBeans(); // the list shown, even if a reload failed
						// Finding the deleted item depends on AddressBean equality, which is
						// reference equality unless equals is overridden.
						addressBeans.remove(bean);
						addressList.closeOpenedItems();
						adapter.refresh(addressBeans);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
