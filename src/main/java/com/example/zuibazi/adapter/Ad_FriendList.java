/*
 * Binds a contact list for a ListView, turning each FriendInfo into a row with avatar, name and
 * last message; tapping a row opens a private RongIM chat with that contact. getView inflates a
 * row once and caches its child views in a ViewHolder. On every bind it writes the row's position
 * into the clickable area's tag, and onClick reads that tag back to find the contact in the same
 * data list. Rows flagged is_head show a bar with the contact's cell text in place of the divider
 * stroke, which splits the list into groups.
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

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 是通讯录的adapter,区分开头字母
 */
public class Ad_FriendList extends BaseAdapter implements View.OnClickListener {
	/**
	 * Kept so onClick can pass it to the chat call.
	 */
	Context context;

	/**
	 * 上下文环境,需要加入list_data
	 * 
	 * @param ctx
	 * @param list_data
	 */
	public Ad_FriendList(Context ctx, List<FriendInfo> list_data) {
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = ctx;
		if (list_data != null) {
			data = list_data;
		}
	}

	private LayoutInflater inflater;
	/** 联系人信息列表 */
	private List<FriendInfo> data;

	class ViewHolder {
		ImageView iv_img;
		View linear_click;
		TextView tv_name;
		TextView tv_text;
		TextView tv_bar;
		TextView tv_stroke;
	}

	/**
	 * The click listener is attached only when a row is inflated, but the position tag is
	 * rewritten on every bind, so a recycled row always opens the chat of the contact it now
	 * shows.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// 设置布局编号
			convertView = inflater.inflate(R.layout.item_friends_list, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.textView_item_friendlist_name);
			viewHolder.tv_text = (TextView) convertView
					.findViewById(R.id.textView_item_friendlist_text);
			viewHolder.tv_bar = (TextView) convertView
					.findViewById(R.id.textView_item_friendlist_bar);
			viewHolder.tv_stroke = (TextView) convertView
					.findViewById(R.id.textView_item_friendlist_stroke);

			viewHolder.linear_click = convertView
					.findViewById(R.id.linear_item_friendlist_click);
			viewHolder.linear_click.setOnClickListener(this);
			viewHolder.iv_img = (ImageView) convertView
					.findViewById(R.id.imageView_item_friendlist_img);
			convertView.setTag(viewHolder);
		}
		// Holds for both new and recycled rows; a new row had its tag set just above, so
		// viewHolder comes from getTag either way.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		FriendInfo map = data.get(position);
		viewHolder.tv_name.setText(map.name);
		viewHolder.tv_text.setText(map.lastText);
		viewHolder.linear_click.setTag(position);
		// 加载图片
		U_tool.uil_load(map.pic, viewHolder.iv_img);
		// Both views are set in each branch because a recycled row keeps the visibility of the
		// contact it showed before; a head row reused for a non-head contact would otherwise keep
		// its bar.
		if (map.is_head) {
			viewHolder.tv_bar.setVisibility(View.VISIBLE);
			viewHolder.tv_bar.setText(map.cell);

			viewHolder.tv_stroke.setVisibility(View.GONE);
		} else {// is not head
			viewHolder.tv_bar.setVisibility(View.GONE);

			viewHolder.tv_stroke.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_item_friendlist_click:
			// Position stored by getView; it indexes data, so the list must not shrink between the
			// bind and the tap.
			int pos = (Integer) v.getTag();
			RongIM.getInstance().startPrivateChat(context, data.get(pos).id,
					data.get(pos).name);
			break;

		default:
			break;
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
}
