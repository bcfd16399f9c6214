package com.example.zuibaizi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.rongclouddemo.db.DBManager;
import com.example.rongclouddemo.db.UserInfos;
import com.example.rongclouddemo.db.UserInfosDao;
import com.example.zuibazi.A_All;
import com.example.zuibazi.I_handleMsg;
import com.example.zuibazi.R;
import com.example.zuibazi.U_Handler;
import com.example.zuibazi.U_Param;
import com.example.zuibazi.U_http;
import com.example.zuibazi.U_init;
import com.example.zuibazi.U_spf;
import com.example.zuibazi.adapter.Ad_FriendList;
import com.example.zuibazi.adapter.FriendInfo;
import com.example.zuibazi.view.RongCloudTools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Friend list. It also mirrors each friend into the local user table and keeps every row's last
 * chat text.
 */
public class F_friendList extends Fragment implements View.OnClickListener,I_handleMsg{
	ListView lv_friendList;
	View linear_add;
	
	U_Handler handler;
	private static final String TAG = "F_friendList";
	Ad_FriendList adapter;
	ArrayList<FriendInfo> list_data = new ArrayList<>();

	UserInfosDao mUserInfosDao;

	private ArrayList<UserInfo> friends;
	//获取fragment宿主活动
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.e("f_zhuce", "onattach");
	}
	//创建fragment时调用，不创建布局文件
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	//创建fragment所对应的视图时调用
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fr_friends_list,container,false);

		//初始化组件
		U_init uinit = new U_init(view, this);
		linear_add = uinit.initView(R.id.linear_friendlist_add);

		// 联系人列表
		lv_friendList = (ListView) uinit.initView(R.id.listView_friendlist, false);

		// 通讯录视图表适配器
		adapter = new Ad_FriendList(getActivity(), list_data);
		lv_friendList.setAdapter(adapter);
		//结果处理
		handler = new U_Handler(this);

		U_Param param =new U_Param()
				.userId(getActivity());
		U_http.http(handler, "getFriends",param);

		// 用户信息数据库
		mUserInfosDao = DBManager.getInstance(getActivity()).getDaoSession().getUserInfosDao();

		try {
			RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
				@Override
				public Message onSend(Message message) {
					return message;
				}

				@Override
				public boolean onSent(Message msg, RongIM.SentMessageErrorCode errorCode) {
					if(msg.getContent() instanceof TextMessage) {
						TextMessage tm = (TextMessage) msg.getContent();
						String text = tm.getContent();//消息内容
						// For a sent message the target id is the friend, so both directions are
						// keyed by the friend's id.
						String id = msg.getTargetId(); //通过消息实体获取对方的id
						FriendInfo.setLastText(list_data,id,text);
						// The text is also saved with U_spf, so a later getFriends response can
						// show it again through getLastText.
						U_spf.setLastText(getActivity(),id,text);
						Log.e("发送"+text,"id"+id+"extra"+msg.getExtra());
						handler.sendEmptyMessage(10);
					}
					return false;
				}
			});
			RongIM.getInstance();
			RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
				@Override
				public boolean onReceived(Message msg, int left) {
					if(msg.getContent() instanceof TextMessage){
						TextMessage tm = (TextMessage) msg.getContent();
						String text = tm.getContent();
						String id = msg.getSenderUserId();
						FriendInfo.setLastText(list_data,id,text);
						U_spf.setLastText(getActivity(),id,text);
						handler.sendEmptyMessage(10);
					}
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case  R.id.linear_friendlist_add:
				A_All.replace(new Fr_stranger(),true);
				break;
		}
	}
	//fragment所对应的activity创建完后调用
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("f_zhuce", "onActivityCreated");
	}

	//fragment可见的时候调用
	@Override
	public void onStart() {
		super.onStart();
	}
	//fragment不可见的时候调用
	@Override
	public void onStop() {
		super.onStop();
	}
	//fragment onDestroy()回调方法在fragment即将被销毁时调用
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void handle_json(String method, JSONObject json) throws JSONException {
		Log.e("接口方法","flag"+method);

		// The rows are built anew from each response, so a repeated request shows each friend once.
		if("getFriends".equals(method)){
			if(json!=null){
				JSONArray array = json.getJSONArray("data");
				list_data.clear();
				int num = array.length();
				for(int i = 0; i <num; i++){
					JSONObject object = array.getJSONObject(i);
					String pic = object.getString("pic");
					String name = object.getString("nickname");
					// The same id keys the list row, the stored last text and the database row.
					String id = object.getString("id");
					String cell = object.getString("cell");

					FriendInfo friendInfo = new FriendInfo(id,name,cell,pic
							,U_spf.getLastText(getActivity(),id));

					UserInfos userInfo = new UserInfos();
					userInfo.setUserid(id);
					userInfo.setUsername(name);
					userInfo.setPortrait(pic);
					userInfo.setStatus(cell);
					mUserInfosDao.insertOrReplace(userInfo);

					list_data.add(friendInfo);
				}
				FriendInfo.setHead(list_data);
				adapter.notifyDataSetChanged();

				// 转换为 RongCloud 用户信息
				friends = RongCloudTools.getInstance().getFriends(list_data);
				//更换头像，昵称
				RongCloudTools.getInstance(). setFriends(friends);
			}
		}
	}
	/**
	 * 收发消息后刷新列表，显示每个person的最后一条消息
	 */
	@Override
	public boolean handle_before(android.os.Message msg) {

		// Message 10 is the refresh signal posted by the RongIM listeners.
		if(msg.what ==10){
			adapter.notifyDataSetChanged();
			return false;
		}
		return true;
	}
}
