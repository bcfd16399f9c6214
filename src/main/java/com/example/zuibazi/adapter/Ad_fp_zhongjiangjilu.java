/*
 * Lists prize records from AwardBean entries, each row showing whether the prize was claimed and
 * the date it was won. The claim text comes from FLAG, and the date comes from AWARD_TIME, read as
 * milliseconds since the epoch and formatted as year-month-day.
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
import com.example.zuibazi.bean.AwardBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 对中奖记录的adapter
 */
public class Ad_fp_zhongjiangjilu extends BaseAdapter {

	private LayoutInflater inflater;
	/** 存放信息的list */
	List<AwardBean> data;

	/**
	 * 中奖记录显示
	 * 
	 * @param ctx 上下文环境
	 * @param list_data 内容调用
	 */
	public Ad_fp_zhongjiangjilu(Context ctx, List<AwardBean> list_data) {
		inflater = LayoutInflater.from(ctx);
		// Stored as passed, so a null list makes getCount throw.
		data = list_data;

	}

	class ViewHolder {
		// 时间：中奖日期
		TextView tv_date;
		// 描述：获得奖品格式名称
		TextView content;
		// 图片
		ImageView iv_img;
		// 是否领取
		TextView tv_is_receive;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// 设置布局
			convertView = inflater.inflate(R.layout.item_zhongjiang_record, null);
			viewHolder = new ViewHolder();
			// 时间：中奖日期
			viewHolder.tv_date = (TextView) convertView
					.findViewById(R.id.textView_item_zhongjiangrecord_time);
			// 描述：获得奖品格式名称
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.content);

			// 是否领取
			viewHolder.tv_is_receive = (TextView) convertView
					.findViewById(R.id.textView_item_zhongjiangrecord_isget);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		AwardBean awardBean = data.get(pos);
		// 填充数据
		// 是否领取,"0":未领取，其他：已领取

		if (awardBean.FLAG.equals("0")) {
			viewHolder.tv_is_receive.setText("未领取");
		} else {
			viewHolder.tv_is_receive.setText("已领取");
		}
		// 时间
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		// Throws NumberFormatException for a non-numeric or empty AWARD_TIME. For example,
		// "86400000" is one day after the epoch and shows as 1970-01-02 in UTC.
		long AWARD_TIME = Long.parseLong(awardBean.AWARD_TIME);
		viewHolder.tv_date.setText("中奖日期:" + sf.format(new Date(AWARD_TIME)));

		return convertView;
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
