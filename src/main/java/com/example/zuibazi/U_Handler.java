/*
 * Passes each message through I_handleMsg: handle_before decides whether to process it, then the
 * bundle's value string is parsed as JSON and handed, with the flag string, to handle_json.
 */
package com.example.zuibazi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class U_Handler extends Handler {
	I_handleMsg i_handle;
	public U_Handler(I_handleMsg i){
		i_handle=i;
	}
	@Override
	public void handleMessage(Message msg) {
		
		if(i_handle.handle_before(msg)){
			// 获取handler传过来的值
			Bundle bundle = msg.getData();
			String jsonStr = bundle.getString("value");
			String flag = bundle.getString("flag");
			// A null or empty value, or one that isn't valid JSON, is only logged, and handle_json
			// is not called.
			if (null != jsonStr && !jsonStr.equals("")) {
				try {
					i_handle.handle_json(flag, new JSONObject(jsonStr));
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("来自handler","json转化失败");
				}
			} else {
				Log.e("来自handler","返回为空");
			}
		}
		
	    
	}
}
