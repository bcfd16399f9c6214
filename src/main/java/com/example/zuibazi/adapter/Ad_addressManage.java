/*
 * Lists shipping addresses, each row with a single-choice marker and an edit button. idSelected
 * holds the chosen row's index: tapping a row's select icon stores that row's position and redraws
 * the list, which moves the check image to it. Tapping the edit icon hands the tapped Address to a
 * new edit page and switches to it. Both icons get the row's position as a tag on every bind, and
 * onClick uses that tag to find the row.
 */
package com.example.zuibazi.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zuibazi.A_All;
import com.example.zuibazi.Fp_addressManage;
import com.example.zuibazi.Fpp_editAddress;
import com.example.zuibazi.R;
import com.example.zuibazi.U_init;

import java.util.List;

/**
 * 是收货地址管理的adapter
 */
public class Ad_addressManage extends BaseAdapter implements View.OnClickListener {
	/**
	 * An index into data, not an address id. It starts at 0, so the first row shows as chosen
	 * until another is tapped, and it is not adjusted when the list changes.
	 */
	int idSelected = 0;
	Context context;

	public Ad_addressManage(Context ctx, List<Address> list_data) {
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (list_data != null) {
			data = list_data;
		}
		this.context = ctx;
	}

	private LayoutInflater inflater;
	/** 收货地址列表 */
	private List<Address> data;

	class ViewHolder {
		ImageView iv_select;
		ImageView iv_edit;
		TextView tv_name;
		TextView tv_tel;
		TextView tv_address;
	}

	/**
	 * Replaced for each newly inflated row, so only the last one is kept.
	 */
	U_init uinit;

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// 设置布局编号
			convertView = inflater.inflate(R.layout.item_address_manage, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_tel = (TextView) convertView
					.findViewById(R.id.textView_item_addressmanage_tel);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.textView_item_addressmanage_name);

			viewHolder.tv_address = (TextView) convertView
					.findViewById(R.id.textView_item_addressmanage_address);
			viewHolder.iv_select = (ImageView) convertView
					.findViewById(R.id.imageView_item_addressmanage_select);
			viewHolder.iv_select.setOnClickListener(this);
			viewHolder.iv_edit = (ImageView) convertView
					.findViewById(R.id.imageView_item_addressmanage_edit);
			viewHolder.iv_edit.setOnClickListener(this);
			uinit = new U_init(convertView, this);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.iv_edit.setTag(position);
		viewHolder.iv_select.setTag(position);
		// Every row sets its icon in both branches, so a recycled row drops the check of the row
		// it showed before.
		if (position == idSelected) {
			viewHolder.iv_select.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.zuibazi_ok));
		} else {
			viewHolder.iv_select.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.circle_stroke_gary));
		}

		Address map = data.get(position);
		viewHolder.tv_tel.setText(map.tel);
		viewHolder.tv_name.setText(map.recipient);
		// The four parts are joined with no separator, so province "A", city "B", area "C" and
		// detail "D 1" give "ABCD 1".
		viewHolder.tv_address.setText(new StringBuilder(String.valueOf(map.provinceName))
				.append(map.cityName).append(map.areaName)
				.append(map.addressDetail).toString()); // 收获地址

		return convertView;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_item_addressmanage_select:
			Log.e("选择键", "被按");
			// notifyDataSetChanged rebinds the visible rows, which clears the old check and sets
			// the new one in a single pass.
			idSelected = (Integer) v.getTag();
			this.notifyDataSetChanged();
			break;
		case R.id.imageView_item_addressmanage_edit:
			Log.e("编辑键", "被按");
			// Swaps in the edit page with the address of the tapped row, read from its tag.
			Fpp_editAddress edit = new Fpp_editAddress();
			edit.prepare = data.get((Integer) v.getTag());
			A_All.replace(edit, new Fp_addressManage());
			break;
		default:
			break;
		}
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
