// Stand-in for RongCloud IMKit's private conversation screen (what RongIM.startPrivateChat opens; not on Maven
// Central): the messages with one user, a text box and a send button, built in code with no resources.
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class RongActivity extends Activity implements View.OnClickListener {
	/** The chat screen in front, or null. */
	static RongActivity shown;
	String targetId;
	ArrayAdapter<String> adapter;
	EditText et_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		targetId = getIntent().getStringExtra("targetId");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView tv_title = new TextView(this);
		tv_title.setText(getIntent().getStringExtra("title"));
		root.addView(tv_title);
		ListView lv_messages = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		lv_messages.setAdapter(adapter);
		root.addView(lv_messages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(this);
		et_text = new EditText(this);
		bar.addView(et_text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button btn_send = new Button(this);
		btn_send.setText("发送");
		btn_send.setOnClickListener(this);
		bar.addView(btn_send);
		root.addView(bar);
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		shown = this;
		show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		shown = null;
	}

	/** One line per message: "我" for sent ones, the sender's name for received ones. */
	void show() {
		adapter.clear();
		for (Message message : RongIM.getInstance().getMessages(targetId)) {
			String who = "我";
			if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
				UserInfo info = RongIM.getInstance().getUserInfo(message.getSenderUserId());
				who = info == null ? message.getSenderUserId() : info.getName();
			}
			adapter.add(who + "：" + ((TextMessage) message.getContent()).getContent());
		}
	}

	@Override
	public void onClick(View v) {
		String text = et_text.getText().toString();
		if (text.length() > 0) {
			RongIM.getInstance().sendText(targetId, text);
			et_text.setText("");
			show();
		}
	}
}
