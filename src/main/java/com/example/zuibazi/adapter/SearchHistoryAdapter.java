package com.example.zuibazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zuibazi.R;

import java.util.List;

/**
 * The rows of the search history popup: one past keyword each (the last one is the clear entry).
 */
public class SearchHistoryAdapter extends BaseAdapter {
	private List<String> keys;
	private LayoutInflater inflater;

	public SearchHistoryAdapter(List<String> keys, Context context) {
		this.keys = keys;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.searchhistory_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.key)).setText(keys.get(position));
		return convertView;
	}
}
