/*
 * Shows the shopping cart held in ShopCarGoods' shared list, in a swipe list whose adapter is
 * given the total and pay views. The select-all row sets every item's choice at once, and the pay
 * button opens BalanceAct only when at least one item is chosen. A "finish" broadcast closes the
 * screen; its receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zuibazi.adapter.Ad_gouwuche_goods_list;
import com.example.zuibazi.adapter.ShopCarGoods;
import com.example.zuibazi.util.AnimUtils;
import com.example.zuibazi.view.SwipeListView;

import org.json.JSONException;
import org.json.JSONObject;

public class A_gouwuche extends Activity implements View.OnClickListener,
		I_handleMsg, AdapterView.OnItemClickListener {
	SwipeListView lv_goods;
	Ad_gouwuche_goods_list adapter;
	LinearLayout ll_allselect;
	ImageView iv_allselect;
	TextView tv_topay, tv_prize;
	/**
	 * Changed only by the select-all row in this class.
	 */
	boolean is_allselect = false;
	Handler handler;
	U_init uinit;
	ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_gouwuche);
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("finish");
		// Registered before the views are set up, so another screen can close this one with a
		// "finish" broadcast at any time after creation.
		registerReceiver(mBroadcastReceiver, myIntentFilter);
		lv_goods = (SwipeListView) findViewById(R.id.listView_gouwuche_goods);
		ll_allselect = (LinearLayout) findViewById(R.id.ll_gouwuche_allselect);
		iv_back = (ImageView) findViewById(R.id.imageView_gouwuche_back);
		iv_allselect = (ImageView) findViewById(R.id.imageView_gouwuche_allselect);
		tv_topay = (TextView) findViewById(R.id.textView_gouwuche_topay);
		tv_prize = (TextView) findViewById(R.id.textView_gouwuche_prize);
		adapter = new Ad_gouwuche_goods_list(this, tv_prize, tv_topay);
		lv_goods.setAdapter(adapter);
		iv_back.setOnClickListener(this);
		ll_allselect.setOnClickListener(this);
		tv_topay.setOnClickListener(this);
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("finish")) {
				finish();
			}
		}
	};

	@Override
	public void onClick(View v) {
		if (v == iv_back) {
			// The shake animation is started, but the activity finishes right after.
			AnimUtils.shakeAnim(v);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			finish();
		}
		if (v == tv_topay) {
			boolean isOver = false;
			// Stops at the first chosen item; an empty cart leaves isOver false and shows the
			// notice.
			for (ShopCarGoods carGoods : ShopCarGoods.getList_data()) {
				if (carGoods.is_choose) {
					isOver = true;
					break;
				}
			}
			if (isOver) {
				Intent intent = new Intent(this, BalanceAct.class);
				startActivity(intent);
			} else {
				Toast.makeText(this, "当前无结算商品", Toast.LENGTH_SHORT).show();
			}
		}
		if (v == ll_allselect) {
			// The new value is applied before the flag flips: from false, allSelect(true) runs,
			// the flag becomes true and the check icon is shown.
			ShopCarGoods.allSelect(!is_allselect);
			adapter.notifyDataSetChanged();
			is_allselect = !is_allselect;
			if (is_allselect) {
				iv_allselect.setBackgroundResource(R.drawable.zuibazi_ok);
			} else {
				iv_allselect
						.setBackgroundResource(R.drawable.circle_stroke_gary);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
	}

	@Override
	public boolean handle_before(Message msg) {
		// Handles no messages and always returns false.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(mBroadcastReceiver);
	}
}
