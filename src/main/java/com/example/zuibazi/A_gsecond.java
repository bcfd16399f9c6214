/*
 * Shows one theme's header (name, description, image) above a list of that theme's goods, and
 * offers a share button. onCreate binds the views, attaches the adapter to list_data and chooses a
 * theme id. It then sends a getThemeSubs request with that id. handle_json parses the returned
 * data array into Goods objects, appends them to list_data and refreshes the adapter. Because the
 * adapter holds list_data itself, the list that gets filled is the list that is drawn.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.zuibazi.adapter.Ad_gsecond_list;
import com.example.zuibazi.adapter.Goods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class A_gsecond extends Activity implements View.OnClickListener, I_handleMsg,
		AdapterView.OnItemClickListener {

	// ListView的集合
	List<Goods> list_data = new ArrayList<Goods>();
	// ListView的适配器
	Ad_gsecond_list adapter;

	// 控件
	ImageView iv_back, iv_img;
	TextView tv_titlename, tv_goodsname, tv_description;
	ImageView imageView_goodsecond_share;
	ListView lv_content;
	// 自定义控件
	U_init uinit;
	// 消息处理Handler
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_goods_second);
		// 找到ListView控件
		lv_content = (ListView) findViewById(R.id.listView_gsecond_next);
		iv_img = (ImageView) findViewById(R.id.imageView_gsecond_img);
		tv_titlename = (TextView) findViewById(R.id.textView_gsecond_titlename);
		tv_goodsname = (TextView) findViewById(R.id.textView_gsecond_imgname);
		tv_description = (TextView) findViewById(R.id.textView_gsecond_decprition);
		iv_back = (ImageView) findViewById(R.id.imageView_gsecond_back);
		imageView_goodsecond_share = (ImageView) findViewById(R.id.imageView_goodsecond_share);

		// Each tap initialises ShareSDK and builds a fresh OnekeyShare. Its title, text, link and
		// image are fixed, not taken from the theme on screen.
		imageView_goodsecond_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareSDK.initSDK(A_gsecond.this);
				OnekeyShare oks = new OnekeyShare();
				// 关闭sso授权
				oks.disableSSOWhenAuthorize();

				// 分享标题
				oks.setTitle(getString(R.string.share));
				// 分享文本
				oks.setText(getString(R.string.sharecontent));
				// 分享链接
				oks.setUrl("http://www.shop.example/");
				// 标题链接
				oks.setTitleUrl("http://www.shop.example/");

				oks.setImageUrl("http://img.shop.example/test.jpg");

				// 启动分享GUI
				oks.show(A_gsecond.this);
			}

		});

		iv_back.setOnClickListener(this);

		// 为ListView设置适配器
		adapter = new Ad_gsecond_list(A_gsecond.this, list_data);

		lv_content.setAdapter(adapter);

		// 绑定Handler
		handler = new U_Handler(this);

		// 初始化数据
		String id = getIntent().getStringExtra("themeId");
		// The intent's themeId is only a fallback. When F_homepage.currentThemeGoods is set, its
		// themeId replaces it and its fields fill the header. Otherwise the header keeps what the
		// layout shows.
		if (F_homepage.currentThemeGoods != null) {
			String description = F_homepage.currentThemeGoods.homepage_content_content;
			id = F_homepage.currentThemeGoods.homepage_content_themeId;
			String goodsname = F_homepage.currentThemeGoods.homepage_content_introduce;
			String imgurl = F_homepage.currentThemeGoods.homepage_content_imgurl;
			tv_titlename.setText(U_String.ignore(goodsname));
			tv_goodsname.setText(goodsname);
			tv_description.setText(description);

			U_tool.uil_load(imgurl, iv_img);
		}

		// 设置请求参数
		U_Param param = new U_Param().themeId(id);

		// 发送请求，获取数据
		U_http.http(handler, "getThemeSubs", param);

	}

	@Override
	public void onClick(View v) {
		if (v == iv_back) {
			// Back opens A_All explicitly and then finishes this screen, instead of only
			// finishing.
			startActivity(new Intent(this, A_All.class));
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {

		// Only responses tagged getThemeSubs, the flag sent in onCreate, are handled here; any
		// other flag is ignored.
		if ("getThemeSubs".equals(flag)) {

			// 得到的是一个数据组
			JSONArray ja = json.getJSONArray("data");

			Log.e("来自gsecond", "数据组" + ja.length());

			// Every element must have content, price, name, image, id and views. A missing key
			// makes getString throw JSONException, which leaves this method before
			// notifyDataSetChanged. Any items already appended stay in list_data.
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				String content = jo.getString("content");
				String price = jo.getString("price");
				String name = jo.getString("name");
				String img = jo.getString("image");
				String id=jo.getString("id");
				// The views count is read into commentnum and passed to Goods in that position.
				String commentnum=jo.getString("views");

				Goods g1 = new Goods().gsecond(name, content, img,commentnum, price,id);
				list_data.add(g1);

			}
			// 更新适配器
			adapter.notifyDataSetChanged();

		}

	}

	@Override
	public boolean handle_before(Message msg) {

		return true;
	}
}
