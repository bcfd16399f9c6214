/*
 * Fills a grid of search-history entries, one TextView per Goods, showing element 0 of the item's
 * name_price_views_imgurl_id array. Rows are inflated once and reused through a ViewHolder. The
 * adapter hands itself to U_init, and its onClick does nothing. default_data builds twelve sample
 * maps of time, option and count strings.
 */
package com.example.zuibazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zuibazi.R;
import com.example.zuibazi.U_init;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Ad_sousuo_history_grid extends BaseAdapter implements View.OnClickListener{
	private LayoutInflater inflater;
	List<Goods> data;
	public Ad_sousuo_history_grid(Context context,List<Goods> list_data) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(list_data != null)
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
		if(v == null){
			v = inflater.inflate(R.layout.item_sousuo_history, null);
			holder = new ViewHolder();
			U_init uinit = new U_init(v,this);
			holder.tv_name = (TextView) uinit.initView(R.id.textView_item_sousuo_name,false);
			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}
		Goods goods = data.get(pos);
		// Only index 0 of the array is shown; the array must have at least one element or this
		// throws.
		holder.tv_name.setText(goods.name_price_views_imgurl_id[0]);
		return v;
	}
	
	public static List<HashMap<String, String>> default_data(){
		List<HashMap<String, String>> data = new ArrayList<HashMap<String,String>>();
		String[] times = {"2015-08-04 12:12:12","2015-08-05 12:23:17","2015-08-06 10:12:12"};
		String[] options = {"成功评论","成功消费","登陆奖励"};
		String[] nums = {"+2","+3","+1"};
		// Each array is read at a different offset, so i = 0 yields times[0], options[1] and
		// nums[2], and the pattern repeats every three entries.
		for(int i=0;i<12;i++){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("jifenjilu_jilu_time", times[i%3]);
			map.put("jifenjilu_jilu_option", options[(i+1)%3]);
			map.put("jifenjilu_jilu_num", nums[(i+2)%3]);
			data.add(map);
		}
		return data;
	}

	class ViewHolder{
		TextView tv_name;
	}
	@Override
	public void onClick(View v) {
	}

}
