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
import com.example.zuibazi.bean.GoodsBean;

import java.util.List;

/**
 * Grid of search results in item_changxin cells: picture, name, ￥price and view count.
 */
public class CommoityAdapter extends BaseAdapter {
	private List<GoodsBean> beans;
	private LayoutInflater inflater;

	public CommoityAdapter(Context context, List<GoodsBean> beans) {
		this.beans = beans;
		this.inflater = LayoutInflater.from(context);
	}

	class ViewHolder {
		ImageView iv_img;
		TextView tv_name;
		TextView tv_price;
		TextView tv_views;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_changxin, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.imageView_item_changxin_img);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.textView_item_changxin_name);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.textView_item_changxin_prize);
			viewHolder.tv_views = (TextView) convertView.findViewById(R.id.textView_item_changxin_views);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GoodsBean bean = beans.get(position);
		viewHolder.tv_name.setText(bean.name);
		viewHolder.tv_price.setText("￥" + bean.price);
		viewHolder.tv_views.setText(bean.views);
		U_tool.uil_load(bean.image, viewHolder.iv_img);
		return convertView;
	}
}
