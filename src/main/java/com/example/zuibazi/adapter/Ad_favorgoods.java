/*
 * Shows favourite goods from CollectBean entries as rows with an image, a name and a yuan-prefixed
 * price. Each row is inflated once, its child views cached in a ViewHolder held in the row's tag,
 * and refilled from data on every bind. U_tool.uil_load loads the image from the bean's
 * short_image.
 */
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
import com.example.zuibazi.bean.CollectBean;

import java.util.List;

public class Ad_favorgoods extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Stays null when the constructor gets a null list.
	 */
	List<CollectBean> data;

	public Ad_favorgoods(Context ctx, List<CollectBean> list_data) {
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (list_data != null) {
			this.data = list_data;
		}
	}

	class ViewHolder {
		ImageView iv_img;
		TextView tv_name;
		TextView tv_is_favor;
		TextView tv_price;

	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// 设置布局编号
			convertView = inflater.inflate(R.layout.item_favor_goods, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_price = (TextView) convertView
					.findViewById(R.id.textView_item_favorgoods_prize);
			viewHolder.tv_is_favor = (TextView) convertView
					.findViewById(R.id.textView_item_favorgoods_alreadly);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.textView_item_favorgoods_name);
			viewHolder.iv_img = (ImageView) convertView
					.findViewById(R.id.imageView_item_favorgoods_img);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CollectBean bean = data.get(position);
		viewHolder.tv_name.setText(bean.goods_name);
		// A price of "9.9" shows as "￥9.9".
		viewHolder.tv_price.setText("￥" + bean.price);

		// 加载图片
		U_tool.uil_load(bean.short_image, viewHolder.iv_img);

		return convertView;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns null instead of throwing for a position past the end, such as pos 3 on a 3-item
		// list; a negative position still reaches data.get.
		return data.size() > pos ? data.get(pos) : null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
}
