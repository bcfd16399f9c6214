package com.example.zuibazi.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order with Alipay: builds the order info and runs PayTask.pay off the UI thread; the raw
 * answer comes back to the handler as what=1 (SDK_PAY_FLAG), obj=answer, for {@link Result}.
 */
public class AlipayUtil {
	private static final int SDK_PAY_FLAG = 1;
	Activity act;
	String subject, body, orderId, price;

	public AlipayUtil(Context context, Activity act, String subject, String body, String orderId, String price) {
		this.act = act;
		this.subject = subject;
		this.body = body;
		this.orderId = orderId;
		this.price = price;
	}

	public void startPay(final Handler handler) {
		final String payInfo = "out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(act).pay(payInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}).start();
	}
}
