/*
 * Lists Jifenjilu records as item_jifenjilu_jilu rows showing the integral amount, the record type
 * and a formatted creation time. Rows are inflated on first use with their three text views kept
 * in a ViewHolder tag, and recycled rows reuse that holder. A static default_data helper
 * separately builds twelve sample maps with the same three kinds of values.
 */
package com.example.zuibazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zuibazi.R;
import com.example.zuibazi.U_time;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Ad_jifenjilu_jilu_list extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<Jifenjilu> data;
	
	public Ad_jifenjilu_jilu_list(Context context, List<Jifenjilu> mdata) {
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
		 ViewHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_jifenjilu_jilu, null);
			holder = new ViewHolder();
			holder.tv_jilu_option=(TextView) convertView.findViewById(R.id.textView_item_jifenjilu_option);
			holder.tv_jilu_time=(TextView) convertView.findViewById(R.id.textView_item_jifenjilu_time);
			holder.tv_jilu_num=(TextView) convertView.findViewById(R.id.textView_item_jifenjilu_num);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Read by position on each bind, so every recycled row is overwritten with its current
		// record's values.
		Jifenjilu map=data.get(position);
		
		holder.tv_jilu_num.setText(map.integral);
		holder.tv_jilu_option.setText(map.type);
		// create_time is passed through U_time.format and not shown in the form it is stored in.
		holder.tv_jilu_time.setText(U_time.format(map.create_time));
		return convertView;
	}
	
	

	
	
	
	public static List<HashMap<String, String>> default_data(){
		List<HashMap<String, String>>list=new ArrayList<HashMap<String,String>>();
		
		String[] time={"2015-08-04 12:12:12","2015-08-05 12:23:17","2015-08-06 10:12:12"};
		String[] option={"成功评论","成功消费","登陆奖励"};
		String[] num={"+2","+3","+1"};
		
		// Builds twelve maps; indices wrap with % 3 at offsets 0, 1 and 2, so i = 0 gives time[0],
		// option[1], num[2], and i = 3 gives the same again.
		for(int i=0;i<(4)*3;i++){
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
