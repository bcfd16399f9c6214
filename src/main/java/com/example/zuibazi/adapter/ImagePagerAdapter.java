package com.example.zuibazi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.zuibaizi.fragment.F_webview;
import com.example.zuibazi.A_All;
import com.example.zuibazi.U_lunbo;
import com.example.zuibazi.U_tool;
import com.example.zuibazi.bean.BannerItem;

import java.util.List;

/** The home banner's slides; a tap shows the slide's address in F_webview. */
public class ImagePagerAdapter extends BaseAdapter {
	Activity act;
	Context context;
	List<BannerItem> banners;

	public ImagePagerAdapter(Activity act, Context context, List<BannerItem> banners) {
		this.act = act;
		this.context = context;
		this.banners = banners;
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public Object getItem(int position) {
		return banners.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView iv = convertView == null ? new ImageView(context) : (ImageView) convertView;
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		U_tool.uil_load(banners.get(position).slidePic, iv);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				U_lunbo.webView_url = banners.get(position).slidePic;
				A_All.replace(new F_webview());
			}
		});
		return iv;
	}
}
