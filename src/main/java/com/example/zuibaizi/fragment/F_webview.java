/*
 * Shows a web page in a WebView, loading the URL held in the static field U_lunbo.webView_url at
 * the time the view is created. JavaScript is enabled, and scroll bars are drawn over the content
 * at the edge. It still implements the click and reply callbacks and builds a U_Handler, but
 * onClick has no cases and handle_json only reads a "userRegister" data value.
 */
package com.example.zuibaizi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.example.zuibazi.I_handleMsg;
import com.example.zuibazi.R;
import com.example.zuibazi.U_Handler;
import com.example.zuibazi.U_init;
import com.example.zuibazi.U_lunbo;

import org.json.JSONException;
import org.json.JSONObject;

public class F_webview extends Fragment implements View.OnClickListener,
I_handleMsg {
	EditText et_phone, et_password;
	Button btn_zhuce, btn_reset_pas, btn_denlu;
	
	U_Handler handler;

	WebView webview;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.e("f_zhuce", "onattach");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("f_zhuce", "onCreate");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_webview, container, false);
		Log.e("f_zhuce", "onCreateView");
		initView(view);
		handler = new U_Handler(this);
		return view;
	}
	
	void initView(View view) {
		U_init uinit = new U_init(view, this);
		webview = (WebView) uinit.initView(R.id.webView_webview,false);
		WebSettings webSettings = webview.getSettings();
		// WebView leaves JavaScript off by default, so script-driven pages need this.
		webSettings.setJavaScriptEnabled(true);
		// SCROLLBARS_OUTSIDE_OVERLAY draws scroll bars at the view's edge over the content,
		// without taking up padding space.
		webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		Log.e("来自webview",""+U_lunbo.webView_url);
		// The URL is read from a static field, so whatever it holds when this view is created is
		// what loads. Changing it later does not reload the page.
		webview.loadUrl(U_lunbo.webView_url);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}
	}
	
	
	/**
	 * Replies that carry any other flag, or a null json, are ignored after the log line.
	 */
	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
		// flag 用于标识 当有多个json时 用来标识哪一个方法的返回值
		Log.e("接口方法", "flag" + flag);
		if ("userRegister".equals(flag) && json != null) {
			int s=json.getInt("data");
		}
		
	}
	
	@Override
	public boolean handle_before(Message msg) {
		return true;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("f_zhuce", "onActivityCreated");
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
