/*
 * Binds a points-exchange goods list, filling each row's name, points value and image from fixed
 * slots of name_price_views_imgurl_id and underlining its action text. The caller chooses the row
 * layout id, so one adapter can serve several layouts as long as each holds the four view ids
 * looked up in getView. Rows are inflated once and reused through a ViewHolder kept in the view's
 * tag.
 */
package com.example.zuibazi.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zuibazi.R;
import com.example.zuibazi.U_tool;

import java.util.List;

/**
 * 是积分兑换列表的adapter
 * 
 */
public class Ad_U extends BaseAdapter {
	/**
	 * layoutId must name a layout that holds the textView_item_jifenduihuan_* views and the image
	 * view; otherwise findViewById returns null and binding fails.
	 */
	public Ad_U(Context ctx, List<Goods> list_data, int layoutId) {
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (list_data != null) {
			data = list_data;
		}
		this.layoutId = layoutId;
	}

	int layoutId;
	private LayoutInflater inflater;
	/** 界面数据列表 */
	private List<Goods> data;

	class ViewHolder {
		ImageView iv_img;
		TextView tv_name;
		TextView tv_click;
		TextView tv_jifennum;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_click = (TextView) convertView
					.findViewById(R.id.textView_item_jifenduihuan_click);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.textView_item_jifenduihuan_name);
			viewHolder.tv_jifennum = (TextView) convertView
					.findViewById(R.id.textView_item_jifenduihuan_jifennum);
			viewHolder.iv_img = (ImageView) convertView
					.findViewById(R.id.imageView_item_jifenduihuan_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Goods map = data.get(position);
		// The underline flag is added to the paint's other flags (anti-aliasing among them).
		viewHolder.tv_click.getPaint().setFlags(viewHolder.tv_click.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 设置下划线
		// Slot 1 goes to the points field, slot 0 to the name and slot 3 is the image URL; no
		// other slot is read here.
		viewHolder.tv_jifennum.setText(map.name_price_views_imgurl_id[1]);
		viewHolder.tv_name.setText(map.name_price_views_imgurl_id[0]);
		U_tool.uil_load(map.name_price_views_imgurl_id[3], viewHolder.iv_img);
		viewHolder.tv_jifennum.setText(map.name_price_views_imgurl_id[1]);

		return convertView;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int pos) {
		return data.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
}
