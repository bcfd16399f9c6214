// Stand-in for RongCloud IMLib's io.rong.imlib.model.Message (not on Maven Central): one private-chat message.
package io.rong.imlib.model;

public class Message {
	public enum MessageDirection {
		SEND, RECEIVE
	}

	private String targetId;
	private String senderUserId;
	private MessageDirection messageDirection;
	private MessageContent content;
	private String extra;

	/** targetId is the other user of the private chat, for both directions. */
	public Message(String targetId, String senderUserId, MessageDirection messageDirection, MessageContent content) {
		this.targetId = targetId;
		this.senderUserId = senderUserId;
		this.messageDirection = messageDirection;
		this.content = content;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public MessageDirection getMessageDirection() {
		return messageDirection;
	}

	public MessageContent getContent() {
		return content;
	}

	public String getExtra() {
		return extra;
	}
}
