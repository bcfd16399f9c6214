package com.example.zuibazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zuibazi.R;
import com.example.zuibazi.bean.AppriseBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Comments on the goods detail page: commenter, date (yyyy-MM-dd) and text.
 */
public class Ad_gthird_comment_list extends BaseAdapter {
	private List<AppriseBean> data;
	private LayoutInflater inflater;

	public Ad_gthird_comment_list(Context ctx, List<AppriseBean> list_data) {
		this.data = list_data;
		this.inflater = LayoutInflater.from(ctx);
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_time;
		TextView tv_content;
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
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gthird_comment, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.userName);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.datetime);
			viewHolder.tv_content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AppriseBean bean = data.get(pos);
		viewHolder.tv_name.setText(bean.NICKNAME);
		// CREATE_TIME is epoch milliseconds as a decimal string.
		viewHolder.tv_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(bean.CREATE_TIME))));
		viewHolder.tv_content.setText(bean.CONTENT);
		return convertView;
	}
}
