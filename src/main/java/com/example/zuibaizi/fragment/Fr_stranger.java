/*
 * Shows one combined list of friend requests, those the user sent followed by those the user
 * received. Building the view binds an adapter over list_data and installs a U_Handler, then
 * updateStrangerList asks the server for the sent list. handle_json rebuilds list_data from that
 * reply and only then requests the received list, whose items it appends. Because handler is
 * static, the static updateStrangerList and every instance share it, so requests go through the
 * handler built by whichever fragment created its view last. The back icon and the rb_function
 * button swap this screen for F_friendList.
 */
package com.example.zuibaizi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.zuibazi.A_All;
import com.example.zuibazi.I_handleMsg;
import com.example.zuibazi.R;
import com.example.zuibazi.U_Handler;
import com.example.zuibazi.U_Param;
import com.example.zuibazi.U_http;
import com.example.zuibazi.U_init;
import com.example.zuibazi.U_spf;
import com.example.zuibazi.adapter.Ad_stranger;
import com.example.zuibazi.adapter.Stranger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 两种情况
* 1.我已发出的好友请求
* 2.我接到的好友请求
*
* 通过列表显示
 */
public class Fr_stranger extends Fragment implements I_handleMsg, AdapterView.OnItemClickListener, View.OnClickListener{
	/** 列表 */
	List<Stranger> list_data = new ArrayList<Stranger>();
	/** 界面控件类 */
	U_init uinit;
	/** 请求结果处理 */
	static Handler handler;
	ImageView iv_back;
	private ListView lv_communication;
	private Ad_stranger adapter;// 好友请求列表适配器

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fr_stranger, container, false);

		lv_communication = (ListView) view.findViewById(R.id.lv_communication);

		// 适配器
		adapter = new Ad_stranger(getActivity(), list_data);
		// list_data is only cleared and appended to, never reassigned, so the list object handed
		// to the adapter here stays the one that handle_json fills before each
		// notifyDataSetChanged.
		lv_communication.setAdapter(adapter);

		// 界面操作类
		uinit = new U_init(view, this);
		iv_back = (ImageView) uinit.initView(R.id.imageView_rong_back);

		// 处理拿到的数据并通知adapter更新显示
		handler = new U_Handler(this);
		// 调用好友请求列表接口（我发出的+别人发我的）
		updateStrangerList(getActivity());

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	/**
	 * 调用好友请求列表接口（我发出的+别人发我的）
	 * @param context 上下文
	 */
	public static void updateStrangerList(Context context) {
		// 请求参数=phone userId
		U_Param param = new U_Param()
				.telephones()
				.userId(U_spf.getUserId(context));
		// 我发出的好友请求（我收到的好友请求在它回来后再取，免得被它清掉）
		U_http.http(handler, "getAddressApplyList", param);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void handle_json(String method, JSONObject json) throws JSONException {
		JSONArray data;
		// Only this branch clears list_data, and it asks for the received list, which the branch
		// below appends.
		if("getAddressApplyList".equals(method)){
			// 数据组
			data = json.getJSONArray("data");
			Log.e("来自g"+ "second", "数据组" + data.length());

			list_data.clear();
			// getInt and getString throw JSONException when a key is missing, so one incomplete
			// item stops the loop. The items read so far stay in list_data, but the adapter is not
			// notified and the received-request list is not fetched.
			for (int i = 0; i < data.length(); i++) {
				// 拿第i个对象json
				JSONObject item = data.getJSONObject(i);

				int state = item.getInt("state");
				String pic = item.getString("pic");
				String name = item.getString("nickname");
				String userId = item.getString("userId");
				String applyId = item.getString("id");
				String friendId = item.getString("friendId");
				String note = item.getString("note");

				// The same seven fields feed forAdd here and forReceive below; the argument order
				// differs from the read order, with applyId passed last.
				Stranger stranger = new Stranger().forAdd(userId,friendId, name,
						pic, state, note, applyId);
				list_data.add(stranger);
			}
			// 数据改变了，更新以下ListView
			adapter.notifyDataSetChanged();
			// 我收到的好友请求
			U_http.http(handler, "getReceiveApplyList", new U_Param().telephones().userId(U_spf.getUserId(getActivity())));
		}

		// Appends after the sent requests without clearing, so a reply of 2 sent and then 3
		// received entries leaves 5 items, sent ones first.
		if("getReceiveApplyList".equals(method)){
			// 数据组
			data = json.getJSONArray("data");
			Log.e("来自g"+ "second", "数据组" + data.length());

			for (int i = 0; i < data.length(); i++) {
				// 拿第i个对象json
				JSONObject item = data.getJSONObject(i);

				int state = item.getInt("state");
				String pic = item.getString("pic");
				String name = item.getString("nickname");
				String userId = item.getString("userId");
				String friendId = item.getString("friendId");
				String note = item.getString("note");
				String applyId = item.getString("id");

				Stranger stranger = new Stranger().forReceive(userId,friendId, name,
						pic, state, note, applyId);
				list_data.add(stranger);
			}
			// 数据改变了，更新以下ListView
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean handle_before(Message msg) {
		return true;

	}

	@Override
	public void onClick(View v) {
		// Both cases open F_friendList; the rb_function case passes an extra true to
		// A_All.replace.
		switch (v.getId()) {
			case R.id.imageView_rong_back:
				A_All.replace(new F_friendList());
				break;
			case R.id.rb_function:
				A_All.replace(new F_friendList(),true);
				break;
			default:
				break;
		}
	}
}
