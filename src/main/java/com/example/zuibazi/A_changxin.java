/*
 * Shows goods as a paged grid inside a pull-to-refresh scroll view. Each page is fetched by
 * posting the page number to the server's getGoodsByCreateTime call; refresh clears the list and
 * starts over at page 1, while load-more asks for the next page. Results are appended to
 * list_data, which backs the grid, and an empty page turns load-more off until the next refresh.
 * Tapping an item hands its goods id to U_constant.jumpGthird.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.adapter.Ad_changxin_grid;
import com.example.zuibazi.adapter.Goods;
import com.example.zuibazi.util.NetWorkUtil;
import com.example.zuibazi.view.CustomGridView;
import com.example.zuibazi.view.XScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class A_changxin extends Activity implements XScrollView.IXScrollViewListener,
		View.OnClickListener, AdapterView.OnItemClickListener {
	@InjectView(R.id.scroll_view)
	XScrollView scroll_view;
	@InjectView(R.id.imageView_changxin_back)
	ImageView iv_back;
	U_init uinit;
	/**
	 * Number of the last page asked for, starting at 1.
	 */
	int pageNum = 1;
	Ad_changxin_grid adapter;
	List<Goods> list_data = new ArrayList<Goods>();
	CustomGridView lv_listview;
	/**
	 * One map reused by every request; only its page entry changes.
	 */
	private Map<String, String> param;
	private ProgressDialog dialog_proDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_changxin);
		ButterKnife.inject(this);
		iv_back.setOnClickListener(this);
		initView();
		initData();
	}

	private void initView() {
		// Cancelable loading dialog, dismissed when the first response arrives.
		dialog_proDialog = ProgressDialog.show(this, null, "加载中......", true, true);
		scroll_view.setPullRefreshEnable(true);
		scroll_view.setPullLoadEnable(true);
		scroll_view.setIXScrollViewListener(this);
		View content = LayoutInflater.from(this).inflate(
				R.layout.view_commonity_home, null);
		if (content != null) {
			lv_listview = (CustomGridView) content
					.findViewById(R.id.lv_listview);
			adapter = new Ad_changxin_grid(this, list_data);
			lv_listview.setAdapter(adapter);
			lv_listview.setOnItemClickListener(this);
		}
		// The grid lives in the inflated content view, which the scroll view hosts.
		scroll_view.setView(content);
	}

	private void initData() {
		param = new HashMap<String, String>();
		param.put("page", "" + pageNum);
		new GetGoodsByCreateTime().execute(param);
	}

	@Override
	public void onClick(View v) {
		if (v == iv_back) {
			startActivity(new Intent(this, A_All.class));
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// pos indexes list_data, the same list the adapter shows.
		U_constant.jumpGthird(list_data.get(pos).goodId, this);
	}

	@Override
	public void onRefresh() {
		// Clearing first keeps the new page 1 from being appended after old items.
		list_data.clear();
		adapter.notifyDataSetChanged();
		pageNum = 1;
		param.put("page", "" + pageNum);
		// Re-enables load-more, which an empty page turns off.
		scroll_view.setPullLoadEnable(true);
		new GetGoodsByCreateTime().execute(param);
	}

	@Override
	public void onLoadMore() {
		// For example page 2 becomes 3; onPostExecute steps back to 2 if that request fails.
		pageNum += 1;
		param.put("page", "" + pageNum);
		new GetGoodsByCreateTime().execute(param);
	}

	class GetGoodsByCreateTime extends
			AsyncTask<Map<String, String>, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {
			String res = null;
			try {
				res = NetWorkUtil.doPost(U_http.base_url + "getGoodsByCreateTime",
						params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			if (dialog_proDialog.isShowing()) {
				dialog_proDialog.dismiss();
			}
			// Both are stopped because the same task serves refresh and load-more.
			scroll_view.stopRefresh();
			scroll_view.stopLoadMore();
			// A page that fails is asked for again by the next load-more.
			boolean answered = false;
			if (result != null) {
				scroll_view.setVisibility(View.VISIBLE);
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getBoolean("state")) {
						JSONArray data = jsonObject.getJSONArray("data");
						List<Goods> temp = new ArrayList<Goods>();
						for (int i = 0; i < data.length(); i++) {
							JSONObject o = data.getJSONObject(i);
							String imgurl = o.getString("image");
							String price = o.getString("price");
							String name = o.getString("name");
							String id = o.getString("id");
							// The views value is passed in the commentnum slot.
							String commentnum = o.getString("views");
							Goods goods = new Goods().changxin(name,
									commentnum, price, imgurl, id);
							temp.add(goods);
						}
						// An empty data array still counts as answered, so pageNum is kept.
						answered = true;
						if (temp.size() == 0) {
							scroll_view.setPullLoadEnable(false);
							Toast.makeText(A_changxin.this, "暂无更多数据",
									Toast.LENGTH_SHORT).show();
							scroll_view.setPullLoadEnable(false);
						} else {
							list_data.addAll(temp);
							// The grid gets a new adapter over the whole list rather than a change
							// notice.
							adapter = new Ad_changxin_grid(A_changxin.this,
									list_data);
							lv_listview.setAdapter(adapter);
						}
					} else {
						Toast.makeText(A_changxin.this, jsonObject.getString("errorMsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// A null result, a JSON error or state false counts as unanswered: asking for page 3
			// and failing leaves pageNum at 2, and page 1 is never stepped below.
			if (!answered && pageNum > 1) {
				pageNum -= 1;
			}
			super.onPostExecute(result);
		}
	}
}
