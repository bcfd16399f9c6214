/*
 * Lists the items of one order, each row showing the picture, the name and the quantity of one
 * item. A row's button opens the refund application screen for that item if it has not been
 * returned yet, then closes the current activity, and otherwise shows a notice that it was already
 * submitted.
 */
package com.example.zuibazi.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.R;
import com.example.zuibazi.RefundApplyAct;
import com.example.zuibazi.U_tool;
import com.example.zuibazi.bean.OrderItem;
import com.google.gson.Gson;

import java.util.List;

public class RefunAdapter extends BaseAdapter {

	Context context;
	Activity act;
	List<OrderItem> items;
	LayoutInflater inflater;
	private ProgressDialog dialog_proDialog;

	/**
	 * act is kept apart from context because the click handler finishes it after starting the next
	 * screen.
	 */
	public RefunAdapter(List<OrderItem> items, Activity act, Context context) {
		this.context = context;
		this.act = act;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are reused through the holder kept in the view's tag, so the picture, the texts and the
	 * listener are set again for each position.
	 */
	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertview != null) {
			holder = (ViewHolder) convertview.getTag();
		} else {
			convertview = inflater.inflate(R.layout.refun_item, parent, false);
			holder = new ViewHolder(convertview);
			convertview.setTag(holder);
		}

		OrderItem orderItem = items.get(position);
		U_tool.uil_load(orderItem.short_image, holder.goodImg);
		holder.content.setText(orderItem.goods_name);
		// The quantity is shown with an "x" in front, so a num of 2 is shown as "x2".
		holder.num.setText("x" + orderItem.num);

		holder.opera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an is_return of "0" allows a new application, and any other value counts as
				// already submitted.
				if (orderItem.is_return.equals("0")) {
					Intent intent = new Intent(context, RefundApplyAct.class);
					// The item goes to the next screen as a Gson JSON string under the key
					// "orderItem".
					intent.putExtra("orderItem", new Gson().toJson(orderItem));
					context.startActivity(intent);
					act.finish();
				} else {
					Toast.makeText(context, "该商品已提交", Toast.LENGTH_SHORT).show();
				}
			}
		});

		return convertview;
	}

	class ViewHolder {
		@InjectView(R.id.goodImg)
		ImageView goodImg;
		@InjectView(R.id.num)
		TextView num;
		@InjectView(R.id.content)
		TextView content;
		@InjectView(R.id.opera)
		ImageView opera;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
