/*
 * Binds Goods to grid cells that show an image, name, price and view count taken from the
 * changxin_grid_* fields. Child views are looked up through a U_init built over each new cell with
 * this adapter passed in, then cached in a ViewHolder held in the cell's tag. Cells are filled
 * only while data is non-empty.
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
import com.example.zuibazi.U_init;
import com.example.zuibazi.U_tool;

import java.util.List;

public class Ad_changxin_grid extends BaseAdapter implements View.OnClickListener {
	Context context;

	public Ad_changxin_grid(Context ctx, List<Goods> list_data) {
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = ctx;
		if (list_data != null) {
			data = list_data;
		}
	}

	private LayoutInflater inflater;
	/** 界面数据列表 */
	private List<Goods> data;

	class ViewHolder {
		View linear_comment;
		ImageView iv_img;
		TextView tv_name;
		TextView tv_price;
		TextView tv_views;
	}

	/**
	 * Replaced for every newly inflated cell and used only while that cell is being set up.
	 */
	U_init uinit;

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

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// 设置布局编号
			convertView = inflater.inflate(R.layout.item_changxin, null);
			viewHolder = new ViewHolder();
			uinit = new U_init(convertView, this);
			// Called without the extra false argument that the lookups below pass.
			viewHolder.linear_comment = uinit
					.initView(R.id.linear_item_changxin_comment);
			viewHolder.tv_name = (TextView) uinit.initView(R.id.textView_item_changxin_name, false);
			viewHolder.tv_price = (TextView) uinit.initView(R.id.textView_item_changxin_prize, false);
			viewHolder.tv_views = (TextView) uinit.initView(R.id.textView_item_changxin_views, false);
			viewHolder.iv_img = (ImageView) uinit.initView(R.id.imageView_item_changxin_img, false);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Guards the get on an empty list; since getCount returns data.size(), the framework asks
		// for no cells in that case.
		if (data.size() > 0) {
			Goods goods = data.get(position);
			// The price gets a full-width yuan sign in front, so "12.5" shows as "￥12.5".
			viewHolder.tv_price.setText("￥" + goods.changxin_grid_price);

			viewHolder.tv_name.setText(goods.changxin_grid_name);
			viewHolder.tv_views.setText(goods.changxin_grid_views);
			U_tool.uil_load(goods.changxin_grid_imgurl, viewHolder.iv_img);
			convertView.setTag(viewHolder);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {

	}
}
