package com.example.zuibazi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush 自定义消息接收器：A_All 在前台时把消息转给它（MESSAGE_RECEIVED_ACTION）。
 */
public class MyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && A_All.isForeground) {
			Intent msgIntent = new Intent(A_All.MESSAGE_RECEIVED_ACTION);
			msgIntent.setPackage(context.getPackageName());
			msgIntent.putExtra(A_All.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
			msgIntent.putExtra(A_All.KEY_EXTRAS, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
			context.sendBroadcast(msgIntent);
		}
	}
}
