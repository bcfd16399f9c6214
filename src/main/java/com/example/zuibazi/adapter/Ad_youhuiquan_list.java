/*
 * Adapter over rows held as string maps that inflates item_youhuiquan views with a cached holder.
 * When no list is given, it falls back to the twelve sample rows from default_data.
 */
package com.example.zuibazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zuibazi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Ad_youhuiquan_list extends BaseAdapter{
	private LayoutInflater inflater;
	private List<HashMap<String,String>> data;
	
	public Ad_youhuiquan_list(Context context,List<HashMap<String,String>> list_data){
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		if(list_data != null){
			data = list_data;
		}
		// A null list is replaced by sample data, so getCount has a list to size.
		if(list_data == null){
			data = default_data();
		}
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
	public View getView(int pos, View v, ViewGroup arg2) {
		ViewHolder holder;
		if(v == null){
			v = inflater.inflate(R.layout.item_youhuiquan, null);
			holder = new ViewHolder();
			v.setTag(holder);
		}else{
			holder = (ViewHolder)v.getTag();
		}
		
		return v;
	}
	/**
	 * Builds twelve maps by cycling three arrays at different offsets: row i takes times[i%3],
	 * options[(i+1)%3] and nums[(i+2)%3]. Row 0 takes times[0], options[1], nums[2], and row 1
	 * takes times[1], options[2], nums[0]. The pattern repeats every three rows, four times.
	 */
	public static List<HashMap<String, String>> default_data(){
		List<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();
		String[] times = {"2015-08-04 12:12:12", "2015-08-05 12:23:17", "2015-08-06 10:12:12"};
		String[] options = {"成功评论","成功消费","登陆奖励"};
		String[] nums = {"+2","+3","+1"};
		for(int i = 0; i < 12; i++){
			int a = i%3;
			int b = (i+1)%3;
			int c = (i+2)%3;
			HashMap<String,String> map= new HashMap<String,String>(); 
			map.put("jifenjilu_jilu_time", times[a]);
			map.put("jifenjilu_jilu_option", options[b]);
			map.put("jifenjilu_jilu_num", nums[c]);
			data.add(map);
		}
		return data;
	}
	class ViewHolder{
		TextView tv_prize,tv_start,tv_end,tv_limit;
	}
}
