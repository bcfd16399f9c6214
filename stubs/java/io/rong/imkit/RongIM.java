// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (not on Maven Central): a plain local chat with no IM server.
// Conversations are kept in memory per target user; startPrivateChat opens RongActivity; receive(fromId, text) is
// how a text from another user arrives (a test or the start calls it).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
	private static RongIM instance;
	private static UserInfoProvider userInfoProvider;
	private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
	private OnSendMessageListener sendMessageListener;
	private RongIMClient client = new RongIMClient();
	/** target user id -> messages, the most recently active conversation last */
	private Map<String, List<Message>> conversations = new LinkedHashMap<String, List<Message>>();

	public static void init(Context context) {
		instance = new RongIM();
	}

	public static RongIM getInstance() {
		return instance;
	}

	public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
		userInfoProvider = provider;
	}

	public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
		receiveMessageListener = listener;
	}

	public void setSendMessageListener(OnSendMessageListener listener) {
		sendMessageListener = listener;
	}

	public void startPrivateChat(Context context, String targetUserId, String title) {
		Intent intent = new Intent(context, RongActivity.class);
		intent.putExtra("targetId", targetUserId);
		intent.putExtra("title", title);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void disconnect(boolean isReceivePush) {
		client.disconnect();
	}

	public RongIMClient getRongIMClient() {
		return client;
	}

	/** The provider's answer for userId, or null. */
	public UserInfo getUserInfo(String userId) {
		return userInfoProvider == null ? null : userInfoProvider.getUserInfo(userId);
	}

	/** Target ids of the conversations, the most recently active first. */
	public List<String> getConversationList() {
		List<String> ids = new ArrayList<String>(conversations.keySet());
		Collections.reverse(ids);
		return ids;
	}

	public List<Message> getMessages(String targetId) {
		List<Message> messages = conversations.get(targetId);
		return messages == null ? new ArrayList<Message>() : messages;
	}

	/** Sends a text to targetId: onSend may change the message or return null to drop it; onSent follows. */
	public void sendText(String targetId, String text) {
		Message message = new Message(targetId, null, Message.MessageDirection.SEND, TextMessage.obtain(text));
		if (sendMessageListener != null) {
			message = sendMessageListener.onSend(message);
		}
		if (message == null) {
			return;
		}
		add(message);
		if (sendMessageListener != null) {
			sendMessageListener.onSent(message, null);
		}
	}

	/** A text from user fromId arrives: it joins that conversation and goes to the receive listener. */
	public void receive(String fromId, String text) {
		Message message = new Message(fromId, fromId, Message.MessageDirection.RECEIVE, TextMessage.obtain(text));
		add(message);
		if (receiveMessageListener != null) {
			receiveMessageListener.onReceived(message, 0);
		}
		if (RongActivity.shown != null) {
			RongActivity.shown.show();
		}
	}

	private void add(Message message) {
		List<Message> messages = conversations.remove(message.getTargetId());
		if (messages == null) {
			messages = new ArrayList<Message>();
		}
		messages.add(message);
		conversations.put(message.getTargetId(), messages);
	}

	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	public interface OnSendMessageListener {
		/** Runs before sending; null cancels the send. */
		Message onSend(Message message);

		/** Runs after sending; errorCode is null on success. */
		boolean onSent(Message message, SentMessageErrorCode errorCode);
	}

	public enum SentMessageErrorCode {
	}
}
