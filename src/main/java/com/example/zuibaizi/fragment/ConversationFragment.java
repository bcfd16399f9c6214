package com.example.zuibaizi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：每个聊过天的好友一行（名字和最后一条消息，最近的在上），点击打开私聊。
 */
public class ConversationFragment extends Fragment implements AdapterView.OnItemClickListener {
	ArrayAdapter<String> adapter;
	List<String> targetIds = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView lv_conversation = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		lv_conversation.setAdapter(adapter);
		lv_conversation.setOnItemClickListener(this);
		return lv_conversation;
	}

	// 从聊天界面回来时刷新
	@Override
	public void onResume() {
		super.onResume();
		adapter.clear();
		targetIds = RongIM.getInstance().getConversationList();
		for (String id : targetIds) {
			List<Message> messages = RongIM.getInstance().getMessages(id);
			Message last = messages.get(messages.size() - 1);
			adapter.add(name(id) + "：" + ((TextMessage) last.getContent()).getContent());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String targetId = targetIds.get(position);
		RongIM.getInstance().startPrivateChat(getActivity(), targetId, name(targetId));
	}

	String name(String id) {
		UserInfo info = RongIM.getInstance().getUserInfo(id);
		return info == null ? id : info.getName();
	}
}
