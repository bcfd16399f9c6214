package com.example.zuibazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zuibazi.R;
import com.example.zuibazi.U_tool;
import com.example.zuibazi.bean.OrderItem;

import java.util.List;

/**
 * The goods of one order on the order detail page: picture, name, ￥price and "x" count.
 */
public class OrderInfoAdapter extends BaseAdapter {
	private List<OrderItem> items;
	private LayoutInflater inflater;

	public OrderInfoAdapter(List<OrderItem> items, Context context) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	class ViewHolder {
		ImageView goodImg;
		TextView content;
		TextView price;
		TextView num;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.goodsinfo_item, parent, false);
			holder = new ViewHolder();
			holder.goodImg = (ImageView) convertView.findViewById(R.id.goodImg);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.num = (TextView) convertView.findViewById(R.id.num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderItem item = items.get(position);
		U_tool.uil_load(item.short_image, holder.goodImg);
		holder.content.setText(item.goods_name);
		holder.price.setText("￥" + item.price);
		holder.num.setText("x" + item.num);
		return convertView;
	}
}
