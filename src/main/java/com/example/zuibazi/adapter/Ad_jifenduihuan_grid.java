/*
 * Fills a grid of ScoreBean items, one item_jifenduihuan_goods cell each, showing the item's name,
 * integral value and image along with an underlined click label. Each cell is inflated once and
 * its views are kept in a ViewHolder tag; recycled cells take the holder from that tag instead.
 * default_data is a separate static helper that builds sample string maps and is not tied to the
 * bean list this adapter displays.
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
import com.example.zuibazi.bean.ScoreBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Ad_jifenduihuan_grid extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ScoreBean> data;

	public Ad_jifenduihuan_grid(Context context, List<ScoreBean> mdata) {
		super();
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (mdata != null) {
			data = mdata;
		}

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int location) {
		return data.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_jifenduihuan_goods,
					null);
			holder = new ViewHolder();

			holder.tv_click = (TextView) convertView
					.findViewById(R.id.textView_item_jifenduihuan_click);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.textView_item_jifenduihuan_name);
			holder.tv_jifennum = (TextView) convertView
					.findViewById(R.id.textView_item_jifenduihuan_jifennum);
			holder.iv_img = (ImageView) convertView
					.findViewById(R.id.imageView_item_jifenduihuan_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The underline flag is added to the flags the label's paint already has. It runs on each
		// bind because cells are recycled.
		holder.tv_click.getPaint().setFlags(holder.tv_click.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// Picked by position after the holder is ready; its integral, name and image fields go
		// straight into the cell's views.
		ScoreBean map = data.get(position);

		holder.tv_click.getPaint().setFlags(holder.tv_click.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		holder.tv_jifennum
				.setText(map.integral);
		holder.tv_name.setText(map.name);
		// Called on each bind with the bean's image url, so a recycled cell is pointed at the
		// current item's picture.
		U_tool.uil_load(map.image,holder.iv_img);

		return convertView;
	}

	public static List<HashMap<String, String>> default_data() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		String[] time = { "2015-08-04 12:12:12", "2015-08-05 12:23:17",
				"2015-08-06 10:12:12" };
		String[] option = { "成功评论", "成功消费", "登陆奖励" };
		String[] num = { "+2", "+3", "+1" };

		// Builds 4 * 3 = 12 maps; each array is indexed mod 3 at offsets 0, 1 and 2, so the
		// pattern repeats every third map, e.g. i = 4 uses time[1], option[2], num[0].
		for (int i = 0; i < (4) * 3; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("jifenjilu_jilu_time", time[i % 3]);
			map.put("jifenjilu_jilu_option", option[(i + 1) % 3]);
			map.put("jifenjilu_jilu_num", num[(i + 2) % 3]);
			list.add(map);
		}
		return list;
	}

	class ViewHolder {

		TextView tv_name, tv_jifennum, tv_click;
		ImageView iv_img;

	}

}
