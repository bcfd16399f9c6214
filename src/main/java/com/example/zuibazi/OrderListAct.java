/*
 * Shows the user's orders as a paged list loaded from the server's getOrderList call. initView,
 * pull-to-refresh, load-more and the OrderLIst.Refresh broadcast all start a getOrderList task,
 * which posts the user id and page number and appends the parsed orders to orderBeans. All these
 * paths share pageIndex and orderBeans. Refresh resets both, load-more only raises the page, and a
 * refused or unreadable reply moves the page back. Tapping a row opens OrderInfoAct with that
 * order, and RefundApplyAct sends the broadcast after a successful refund request.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.rongclouddemo.app.MyAppliction;
import com.example.zuibazi.adapter.OrderListAdpter;
import com.example.zuibazi.bean.OrderBean;
import com.example.zuibazi.util.AnimUtils;
import com.example.zuibazi.util.NetWorkUtil;
import com.example.zuibazi.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAct extends Activity implements XListView.IXListViewListener {

	@InjectView(R.id.orderList)
	XListView orderList;
	@InjectView(R.id.back)
	ImageView back;
	/**
	 * Created on the first non-empty reply and reused for every later page.
	 */
	OrderListAdpter adapter;
	List<OrderBean> orderBeans;
	/**
	 * Request parameters shared by initView, onRefresh and onLoadMore; after initView fills it,
	 * only its page entry changes.
	 */
	Map<String, String> pair;
	/**
	 * Page number sent to the server, starting at 1; the rollbacks check pageIndex > 1 first, so
	 * it never drops below 1.
	 */
	int pageIndex = 1;
	/**
	 * Shared by every task; each new load replaces it with its own dialog, which the user can
	 * cancel.
	 */
	private ProgressDialog dialog_proDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderlist);
		ButterKnife.inject(this);
		initView();
	}

	private void initView() {
		orderBeans = new ArrayList<OrderBean>();
		// Registered here and unregistered in onDestroy, so the list reloads from page 1 whenever
		// the broadcast arrives while this activity exists.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("OrderLIst.Refresh");
		registerReceiver(mBroadcastReceiver, myIntentFilter);
		pair = new HashMap<String, String>();
		pair.put("userId", U_spf.getUserId(OrderListAct.this));
		pair.put("page", pageIndex + "");
		// First load, page 1.
		new getOrderList().execute(pair);
		orderList.setPullLoadEnable(true);
		orderList.setPullRefreshEnable(true);
		orderList.setXListViewListener(this);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnimUtils.shakeAnim(v);
				finish();
			}
		});

		orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				Intent intent = new Intent(OrderListAct.this,
						OrderInfoAct.class);
				// position 0 is the list header
				intent.putExtra("orderbean", orderBeans.get(position-1));
				startActivity(intent);
			}
		});
	};

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("OrderLIst.Refresh")) {
				orderBeans.clear();
				pageIndex = 1;
				// Uses a fresh map rather than the shared pair, so pair keeps its old page entry
				// until the next refresh or load-more overwrites it.
				Map<String, String> pair = new HashMap<String, String>();
				pair.put("userId", U_spf.getUserId(OrderListAct.this));
				pair.put("page", pageIndex + "");
				new getOrderList().execute(pair);
				// Re-enabled because an earlier empty page may have switched load-more off.
				orderList.setPullLoadEnable(true);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiver);

	}

	@Override
	public void onRefresh() {
		// Clearing before the request lets the page 1 reply fill an empty list instead of being
		// appended to the old rows.
		pageIndex = 1;
		orderBeans.clear();
		pair.put("page", pageIndex + "");
		new getOrderList().execute(pair);
		orderList.setPullLoadEnable(true);
	}

	@Override
	public void onLoadMore() {
		// Example: after page 1 the next pull asks for page 2; if that reply is refused, pageIndex
		// returns to 1, so the following pull asks for 2 again.
		pageIndex++;
		pair.put("page", pageIndex + "");
		new getOrderList().execute(pair);
	}

	class getOrderList extends AsyncTask<Map<String, String>, Integer, String> {

		@Override
		protected void onPreExecute() {
			dialog_proDialog = ProgressDialog.show(OrderListAct.this, null,
					"加载中......", true, true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {
			String res = null;
			try {
				// Any network error is caught and becomes a null result.
				res = NetWorkUtil.doPost(U_http.base_url + "getOrderList", params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog_proDialog.dismiss();
			super.onPostExecute(result);
			// however the load ends, the pull indicators stop
			orderList.stopRefresh();
			orderList.stopLoadMore();

			try {
				// A null result skips all parsing, so no rows are added and pageIndex keeps its
				// new value.
				if (result != null) {
					JSONObject jsonObject = new JSONObject(result);
					boolean state = jsonObject.getBoolean("state");
					if (state) {
						List<OrderBean> temp = new Gson().fromJson(
								jsonObject.getString("data"),
								new TypeToken<List<OrderBean>>() {
								}.getType());
						// An empty page marks the end of the list, and further load-more pulls
						// stay off until a refresh or broadcast re-enables them.
						if (temp.size() > 0) {
							orderBeans.addAll(temp);
							// The adapter is built from orderBeans itself, so later pages are
							// appended to that list and only a redraw is requested.
							if (adapter == null) {
								adapter = new OrderListAdpter(orderBeans,
										OrderListAct.this);
								orderList.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						} else {
							orderList.setPullLoadEnable(false);
							Toast.makeText(OrderListAct.this, "暂无更多数据",
									Toast.LENGTH_SHORT).show();
						}
						// The whole list loaded so far is handed to MyAppliction after each
						// accepted reply, including an empty one.
						MyAppliction.setOrderBeans(orderBeans);
					} else {
						Toast.makeText(OrderListAct.this, jsonObject.getString("errorMsg"),
								Toast.LENGTH_SHORT).show();
						// refused: the same page is asked for next time
						if (pageIndex > 1) pageIndex--;
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// no reply (e.g. no connection): the same page is asked for next time
				if (pageIndex > 1) pageIndex--;
				Toast.makeText(OrderListAct.this, "加载失败", Toast.LENGTH_SHORT).show();
			}

		}
	}
}
