/*
 * Contract the fragments here implement for U_Handler: handle_before receives each raw Message,
 * and handle_json receives a request flag with its parsed reply.
 */
package com.example.zuibazi;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public interface I_handleMsg {
	/**
	 * JSONException may propagate, so implementations read keys directly without catching.
	 */
	public void handle_json(String flag, JSONObject json)throws JSONException;
	public boolean handle_before(android.os.Message msg);
}
