// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (not on Maven Central): the connection state of the
// local chat in io.rong.imkit.RongIM, and the receive-listener type.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
	private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.CONNECTED;

	public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
		return status;
	}

	public void disconnect() {
		status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
	}

	public interface OnReceiveMessageListener {
		/** false lets the SDK handle the message as usual. */
		boolean onReceived(Message message, int left);
	}

	public interface ConnectionStatusListener {
		enum ConnectionStatus {
			CONNECTED, DISCONNECTED
		}
	}
}
