/*
 * Shows a list of orders, one row per order with up to three item pictures, a status label, the
 * amount paid and two action buttons whose text and visibility depend on the order's STATE code.
 * The action button either opens the appraise screen or, for an order awaiting receipt, starts a
 * confirmOrder task. That task posts the order id, shows the adapter's shared progress dialog, and
 * on a reply whose "data" is "1" moves the order to STATE "3" and updates the row if it still
 * shows that order. The refund button opens the refund screen with the order's items as JSON.
 */
package com.example.zuibazi.adapter;

import com.example.zuibazi.U_http;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.AppraiseAct;
import com.example.zuibazi.R;
import com.example.zuibazi.RefundAct;
import com.example.zuibazi.U_tool;
import com.example.zuibazi.bean.OrderBean;
import com.example.zuibazi.bean.OrderItem;
import com.example.zuibazi.util.NetWorkUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAdpter extends BaseAdapter {

	Context context;
	List<OrderBean> beans;
	LayoutInflater inflater;
	/**
	 * Shared by every confirmOrder task started from this adapter: each task stores its dialog
	 * here and dismisses whatever this field holds when it finishes.
	 */
	private ProgressDialog dialog_proDialog;

	public OrderListAdpter(List<OrderBean> beans, Context context) {
		this.context = context;
		this.beans = beans;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A row view is reused through the holder kept in its tag, so every view that depends on the
	 * order is set again on each call.
	 */
	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertview != null) {
			holder = (ViewHolder) convertview.getTag();
		} else {
			convertview = inflater.inflate(R.layout.orderlist_item, parent, false);
			holder = new ViewHolder(convertview);
			convertview.setTag(holder);
		}
		OrderBean orderBean = beans.get(position);
		List<OrderItem> orderItems = orderBean.subs;
		holder.total.setText("共" + orderItems.size() + "件");

		// a recycled row may still show another order's second and third pictures
		ImageLoader.getInstance().displayImage(null, holder.goods2);
		ImageLoader.getInstance().displayImage(null, holder.goods3);
		// 最多显示前三个商品图片，依次向下贯穿加载
		switch (orderItems.size() <= 3 ? orderItems.size() : 3) {
		case 3:

			U_tool.uil_load(orderItems.get(2).short_image, holder.goods3);
		case 2:
			U_tool.uil_load(orderItems.get(1).short_image, holder.goods2);
		case 1:
			U_tool.uil_load(orderItems.get(0).short_image, holder.goods1);
			break;
		default:
			break;
		}

		// The refund button starts hidden and only the states that allow it make it visible again.
		holder.refund.setVisibility(View.INVISIBLE);
		// The tag ties the button to the order it shows now, and confirmOrder checks it before
		// touching the row.
		holder.opera.setTag(orderBean);
		// Codes 0 and 1 hide the action button, 2 offers confirming receipt, and 3 to 7 offer a
		// comment. Only 3, 4 and 5 also show the refund button.
		if (orderBean.STATE.equals("0")) {
			holder.type.setText("未付款");
			holder.opera.setVisibility(View.INVISIBLE);
		} else if (orderBean.STATE.equals("1")) {
			holder.type.setText("未发货");
			holder.opera.setVisibility(View.INVISIBLE);
		} else if (orderBean.STATE.equals("2")) {
			holder.type.setText("待收货");
			holder.opera.setVisibility(View.VISIBLE);
			holder.opera.setText("确认收货");
		} else if (orderBean.STATE.equals("3")) {
			holder.type.setText("确认收货");
			holder.opera.setVisibility(View.VISIBLE);
			holder.opera.setText("评论");
			holder.refund.setVisibility(View.VISIBLE);
		} else if (orderBean.STATE.equals("4")) {
			holder.type.setText("退货申请中");
			holder.opera.setVisibility(View.VISIBLE);
			holder.opera.setText("评论");
			holder.refund.setVisibility(View.VISIBLE);
		} else if (orderBean.STATE.equals("5")) {
			holder.type.setText("退货已受理");
			holder.opera.setVisibility(View.VISIBLE);
			holder.opera.setText("评论");
			holder.refund.setVisibility(View.VISIBLE);
		} else if (orderBean.STATE.equals("6")) {
			holder.type.setText("退换完成");
			holder.opera.setVisibility(View.VISIBLE);
			holder.opera.setText("评论");
			holder.refund.setVisibility(View.INVISIBLE);
		} else if (orderBean.STATE.equals("7")) {
			holder.type.setText("拒绝退货");
			holder.opera.setVisibility(View.VISIBLE);
			holder.opera.setText("评论");
			holder.refund.setVisibility(View.INVISIBLE);
		}

		holder.payPrice.setText("实付款:" + orderBean.PAYMENT);
		// The listener needs a variable that is never reassigned, and holder is assigned twice
		// above.
		ViewHolder holder1 = holder;
		holder.opera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The action is chosen by the button's current text, so after a successful
				// confirmation the same button opens the appraise screen.
				if (holder1.opera.getText().toString().equals("评论")) {
					Intent apIntent = new Intent(context, AppraiseAct.class);
					apIntent.putExtra("goods", new Gson().toJson(orderItems));
					OrderListAdpter.this.context.startActivity(apIntent);
				}
				if (holder1.opera.getText().toString().equals("确认收货")) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("orderId", orderBean.ORDER_ID);
					new confirmOrder(holder1.opera, holder1.type, holder1.refund, orderBean).execute(map);
				}
			}
		});
		// The listener is set again on each bind, so a reused row opens the refund screen with the
		// items of the order it shows now.
		holder.refund.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent refundIntent = new Intent(context, RefundAct.class);
				refundIntent.putExtra("goods", new Gson().toJson(orderItems));
				OrderListAdpter.this.context.startActivity(refundIntent);
			}
		});

		return convertview;
	}

	class ViewHolder {
		@InjectView(R.id.opera)
		TextView opera;
		@InjectView(R.id.goods4)
		ImageView goods4;
		@InjectView(R.id.payPrice)
		TextView payPrice;
		@InjectView(R.id.goods1)
		ImageView goods1;
		@InjectView(R.id.goods2)
		ImageView goods2;
		@InjectView(R.id.type)
		TextView type;
		@InjectView(R.id.refund)
		TextView refund;
		@InjectView(R.id.goods3)
		ImageView goods3;
		@InjectView(R.id.total)
		TextView total;
		@InjectView(R.id.goodsinfo)
		ImageView goodsinfo;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Keeps the row's views and the order, so that the reply can update both the order data and
	 * the row.
	 */
	class confirmOrder extends AsyncTask<Map<String, String>, Integer, String> {
		TextView opera;
		TextView type;
		TextView refund;
		OrderBean bean;

		public confirmOrder(TextView opera, TextView type, TextView refund, OrderBean bean) {
			this.opera = opera;
			this.type = type;
			this.refund = refund;
			this.bean = bean;
		}

		@Override
		protected void onPreExecute() {
			// The dialog can be cancelled by the user, but it is still dismissed here when the
			// reply comes in.
			dialog_proDialog = ProgressDialog.show(context, null, "添加中......", true, true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Any network failure is printed and gives a null result, which onPostExecute ignores
			// without showing a message.
			String res = null;
			try {
				res = NetWorkUtil.doPost(
						U_http.base_url + "confirmOrder", params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		/**
		 * A "data" value other than "1" leaves the order and the row as they are and shows no
		 * message.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog_proDialog.dismiss();
			if (result != null) {
				try {
					JSONObject jsonObj = new JSONObject(result);
					// A reply without a "data" key, or no reply, throws JSONException, which is
					// caught below: the row is left unchanged and the failure is shown.
					if (jsonObj.getString("data").equals("1")) {
						bean.STATE = "3";
						// the row's views are changed only while they still show this order
						if (opera.getTag() == bean) {
							opera.setText("评论");
							type.setText("确认收货");
							refund.setVisibility(View.VISIBLE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
