/*
 * Shows a list of Goods as item_homepage_content rows, each with a comment count, an introduction
 * text and an image. getView reuses the recycled row when one is given, finds the three child
 * views only when a row is first inflated and keeps them in a ViewHolder tag, then writes the item
 * at that position into them.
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

import java.util.List;

public class Ad_homepage_content_list extends BaseAdapter{
	
	private LayoutInflater inflater;
	private List<Goods> data;
	
	public Ad_homepage_content_list(Context context, List<Goods> mdata) {
		super();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(mdata!=null){
			data=mdata;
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
		ViewHolder holder=null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_homepage_content, null);
			holder = new ViewHolder();
			
			holder.tv_commentnum=(TextView) convertView.findViewById(R.id.textView_item_homepage_content_commentnum);
			holder.tv_introduce=(TextView) convertView.findViewById(R.id.textView_item_homepage_content_introduce);
			holder.iv_img=(ImageView) convertView.findViewById(R.id.imageView_item_homepage_content_img);
			
			convertView.setTag(holder);			
		}
		// convertView is non-null here, so the holder always comes from the tag, whether it was
		// just set above or left by an earlier bind.
		holder=convertView!=null?(ViewHolder) convertView.getTag():holder;
		
		
		Goods goods=data.get(position);
		holder.tv_commentnum.setText(goods.homepage_content_commentnum);
		holder.tv_introduce.setText(goods.homepage_content_introduce);
		
		
		
		// Image loading is handed to U_tool with the row's image url and target view on every
		// bind, so a recycled row is given its current item's picture.
		U_tool.uil_load_corner(goods.homepage_content_imgurl, holder.iv_img, 11);
		
		
		
		
		
		
		
		return convertView;
	}
	
	
	

	
	
	
	class ViewHolder {
		ImageView iv_img;
		TextView tv_introduce,tv_commentnum;
	}

}
