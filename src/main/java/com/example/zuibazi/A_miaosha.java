/*
 * Lists flash-sale goods and offers a share sheet. onCreate requests the goods with the
 * getSecondsKillGoods flag. handle_json parses seven fields of each item into a MiaoshaGoods, then
 * creates the Ad_miaosha_list adapter over the filled list. onDestroy calls the adapter's stop
 * before the activity goes away, and skips it if no reply ever built an adapter.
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

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.zuibazi.adapter.Ad_miaosha_list;
import com.example.zuibazi.adapter.MiaoshaGoods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class A_miaosha extends Activity implements View.OnClickListener,I_handleMsg{
	ListView lv_goods;
	ImageView iv_back;
	ImageView share;
	Ad_miaosha_list adapter;
	/**
	 * The capacity of 10 is only a sizing hint, and the list grows with the reply.
	 */
	List<MiaoshaGoods> list_data=new ArrayList<MiaoshaGoods>(10);
	Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.a_miaosha);
		lv_goods=(ListView)this.findViewById(R.id.listView_miaosha);
		iv_back=(ImageView)this.findViewById(R.id.imageView_miaosha_back);
		share=(ImageView)this.findViewById(R.id.imageView_miaosha_share);
		iv_back.setOnClickListener(this);
		share.setOnClickListener(this);

		handler=new U_Handler(this);

		// The parameter object is left empty, so the goods request carries no user id.
		U_Param param=new U_Param();
		U_http.http(handler,  "getSecondsKillGoods", param);

	}

	@Override
	public void onClick(View v) {
		if(v==iv_back){
			startActivity(new Intent(this,A_All.class));
			this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			finish();
		}
		// The share icon is matched by id here, where the back icon is matched by reference.
		if(v.getId()==R.id.imageView_miaosha_share){
			// ShareSDK is initialised on every tap, before the one-key share dialog is built with
			// single sign-on turned off for authorisation.
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			oks.disableSSOWhenAuthorize();
			oks.setTitle((getString(R.string.share)));
			oks.setText("嘴霸子");
			oks.setUrl("http://www.snackshop.example/");
			oks.show(this);
		}
	}

	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
		if("getSecondsKillGoods".equals(flag)){
			JSONArray data=json.getJSONArray("data");
			int num=data.length();
			for(int i=0;i<num;i++){
				JSONObject jsono	=data.getJSONObject(i);
				String views=jsono.getString("views");
				String name=jsono.getString("name");
				String price=jsono.getString("price");
				String imgurl=jsono.getString("image");
				String content=jsono.getString("content");
				String id=jsono.getString("id");
				// remain_time stays as the server's string and goes to the adapter as is for its
				// countdown.
				String remain_time=jsono.getString("remain_time");
				// set takes the fields in a different order from the order they are read in, with
				// id first and views before remain_time.
				MiaoshaGoods goods=	new MiaoshaGoods().set(id,name,price,imgurl,content,views,remain_time);
				list_data.add(goods);
			}

			// The adapter starts its countdown thread, so it is made once the rows are here.
			adapter=new Ad_miaosha_list(this, list_data);
			lv_goods.setAdapter(adapter);

		}
	}

	@Override
	public boolean handle_before(Message msg) {
		return true;
	}

	@Override
	protected void onDestroy() {
		// The null check covers a screen that closes before the goods reply arrives.
		if (adapter != null) {
			adapter.stop();
		}
		super.onDestroy();
	}

}
