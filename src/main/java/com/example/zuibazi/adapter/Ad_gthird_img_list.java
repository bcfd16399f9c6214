/*
 * Adapter for rows of the item_gthird_img layout, backed by a list of string maps, with generated
 * sample maps used in its place when it is given null. getView only inflates a row and tags it
 * with an empty ViewHolder; a recycled view is returned unchanged, and nothing from the map at
 * that position is written into it.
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

public class Ad_gthird_img_list  extends BaseAdapter{
	
	
	
	private LayoutInflater inflater;
	private List<HashMap<String, String>> data;
	
	public Ad_gthird_img_list(Context context, List<HashMap<String, String>> mdata) {
		super();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(mdata!=null){
			data=mdata;
		}
		// Covers the null case left open by the check above, so data is never null and getCount
		// returns 4 when no list is supplied.
		if(mdata==null){
			data=Ad_gthird_img_list.default_data();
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
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_gthird_img, null);
			ViewHolder holder = new ViewHolder();
			
			convertView.setTag(holder);
		}
		
		
		
		
		
		return convertView;
	}
	
	

	
	
	
	public static List<HashMap<String, String>> default_data(){
		List<HashMap<String, String>>list=new ArrayList<HashMap<String,String>>();
		
		String[] time={"2015-08-04 12:12:12","2015-08-05 12:23:17","2015-08-06 10:12:12"};
		String[] option={"成功评论","成功消费","登陆奖励"};
		String[] num={"+2","+3","+1"};
		
		// Runs four times, for i = 0 to 3; each index wraps with % 3, so i = 3 repeats i = 0:
		// time[0], option[1], num[2].
		for(int i=0;i<(3+1);i++){
			HashMap<String, String> map=new HashMap<String, String>();
			map.put("jifenjilu_jilu_time", time[i%3]);
			map.put("jifenjilu_jilu_option", option[(i+1)%3]);
			map.put("jifenjilu_jilu_num", num[(i+2)%3]);
			list.add(map);
		}
		return list;
	}

	class ViewHolder {
		TextView tv_jilu_time,tv_jilu_option,tv_jilu_num;
	}

}
