package com.example.zuibazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.zuibazi.U_tool;

import java.util.List;

/**
 * The pictures of one goods for its ViewFlow banner, one page per URL.
 */
public class GoodsPagerAdapter extends BaseAdapter {
	private Context context;
	private List<String> urls;

	public GoodsPagerAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		U_tool.uil_load(urls.get(position), imageView);
		return imageView;
	}
}
