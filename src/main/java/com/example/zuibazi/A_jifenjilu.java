/*
 * Shows the user's points history in a list, together with the current points total. onCreate
 * sends two requests through one handler, and handle_json tells the replies apart by flag. The
 * record reply becomes Jifenjilu rows appended to the adapter's list, and the total reply sets the
 * count label. The back button opens the exchange screen and closes this one.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zuibazi.adapter.Ad_jifenjilu_jilu_list;
import com.example.zuibazi.adapter.Jifenjilu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class A_jifenjilu extends Activity implements View.OnClickListener,I_handleMsg{
	Ad_jifenjilu_jilu_list adapter;
	/**
	 * The adapter shares this list, so rows are added in place and announced with
	 * notifyDataSetChanged instead of by building a new adapter.
	 */
	List<Jifenjilu> list_data=new ArrayList<Jifenjilu>();
	Handler handler;
	ImageView iv_back;
	ListView lv_jilu;
	TextView  tv_jifen_count;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.a_jifenjilu);
		lv_jilu=(ListView)this.findViewById(R.id.listView_jifenjilu_jilu);
		tv_jifen_count=(TextView)this.findViewById(R.id.textView_jifenjilu_count);
		iv_back=(ImageView)this.findViewById(R.id.imageView_jifenjilu_back);
		iv_back.setOnClickListener(this);
		adapter=new Ad_jifenjilu_jilu_list(this, list_data);
		lv_jilu.setAdapter(adapter);
		
		handler=new U_Handler(this);
		// One parameter object, carrying the stored user id, serves both requests.
		U_Param param1=new U_Param().userId(U_spf.getUserId(this));
		U_http.http(handler, "getMyIntegralRecord", param1);
		U_http.http(handler, "getMyIntegral", param1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_jifenjilu_back:
			startActivity(new Intent(this,A_jifenduihuan.class));
			this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
		if("getMyIntegralRecord".equals(flag)){
			JSONArray data=json.getJSONArray("data");
			int num=data.length();
			// Each element needs all five fields. A missing one makes getLong or getString throw
			// JSONException, leaving handle_json before the adapter is notified.
			for(int i=0;i<num;i++){
				Long create_time=	data.getJSONObject(i).getLong("create_time");
				String id=data.getJSONObject(i).getString("id");
				String type=data.getJSONObject(i).getString("type");
				String integral=data.getJSONObject(i).getString("integral");
				String user_id=data.getJSONObject(i).getString("user_id");
				// set takes user_id before integral, which is the reverse of the order the fields
				// are read in.
				Jifenjilu goods=	new Jifenjilu().set(create_time,id,type,user_id,integral);
				list_data.add(goods);
			}
			adapter.notifyDataSetChanged();
		}
		if("getMyIntegral".equals(flag)){
			String data=json.getString("data");
			tv_jifen_count.setText(""+data);
		}
	}

	@Override
	public boolean handle_before(Message msg) {
		return true;
	}

}
