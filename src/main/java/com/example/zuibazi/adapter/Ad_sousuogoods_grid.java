/*
 * Fills a grid of search results. For each Goods it shows the name, a price prefixed with ￥ and
 * padded to two decimals, a views count, and an image loaded with U_tool.uil_load. Views are
 * looked up once per inflated row and reused through a ViewHolder. default_data builds twelve
 * sample maps of time, option and count strings in the same pattern as the history grid.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Ad_sousuogoods_grid extends BaseAdapter {
	private LayoutInflater inflater;
	List<Goods> data;

	public Ad_sousuogoods_grid(Context context, List<Goods> list_data) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (list_data != null)
			data = list_data;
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

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		ViewHolder holder;
		if (v == null) {
			v = inflater.inflate(R.layout.item_sousuogoods_goods, null);
			holder = new ViewHolder();
			holder.tv_price = (TextView) v
					.findViewById(R.id.textView_item_sousuogoods_prize);
			holder.tv_views = (TextView) v
					.findViewById(R.id.textView_item_sousuogoods_commentnum);
			holder.tv_name = (TextView) v
					.findViewById(R.id.textView_item_sousuogoods_name);
			holder.iv_img = (ImageView) v
					.findViewById(R.id.imageView_item_sousuogoods_img);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		Goods map = data.get(pos);
		holder.tv_name.setText(map.sousuogoods_name);
		String price = map.sousuogoods_price;
		// 一位小数的价格补齐为两位
		if (price.length() > 1 && price.charAt(price.length() - 2) == '.') {
			// For example, 12.5 becomes 12.50, while 12 and 12.50 stay as they are. The length
			// check keeps charAt from reading index -1 on a one-character price.
			price += "0";
		}
		holder.tv_price.setText("￥" + price);
		holder.tv_views.setText(map.sousuogoods_views);
		// The image is requested on every bind, including rebinds of a recycled view.
		U_tool.uil_load(map.sousuogoods_imgurl, holder.iv_img);

		return v;
	}

	public static List<HashMap<String, String>> default_data() {
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		String[] times = { "2015-08-04 12:12:12", "2015-08-05 12:23:17",
				"2015-08-06 10:12:12" };
		String[] options = { "成功评论", "成功消费", "登陆奖励" };
		String[] nums = { "+2", "+3", "+1" };
		// The offsets cycle the three arrays, so i = 1 yields times[1], options[2] and nums[0],
		// repeating every three entries.
		for (int i = 0; i < 12; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("jifenjilu_jilu_time", times[i % 3]);
			map.put("jifenjilu_jilu_option", options[(i + 1) % 3]);
			map.put("jifenjilu_jilu_num", nums[(i + 2) % 3]);
			data.add(map);
		}
		return data;
	}

	class ViewHolder {
		ImageView iv_img;
		TextView tv_name, tv_price, tv_views;
	}

}
