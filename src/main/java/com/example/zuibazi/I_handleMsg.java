package com.example.zuibazi;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public abstract interface I_handleMsg {
	public abstract void handle_json(String flag, JSONObject json)throws JSONException;
	public abstract boolean handle_before(android.os.Message msg);
}
