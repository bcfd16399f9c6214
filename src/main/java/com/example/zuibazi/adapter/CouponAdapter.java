/*
 * Lists coupons with amount, minimum spend and validity dates, and when selection is on lets the
 * user pick at most one coupon whose minimum spend is covered by basic. A tap on an eligible row
 * goes to click, which flips that coupon's check flag, clears all others and redraws; getList
 * returns the same list, so the caller reads the choice from the beans' check flags. The first
 * constructor parses the order amount into basic and leaves selection on; the second takes
 * selection from its flag and leaves basic at 0.
 */
package com.example.zuibazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.R;
import com.example.zuibazi.bean.CouponBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
	/**
	 * When false, the check mark is hidden and taps on a row do nothing.
	 */
	boolean isCheck = true;
	/**
	 * Order amount compared with each coupon's LIMIT_MONEY; with the second constructor it stays
	 * 0.
	 */
	float basic = 0;
	List<CouponBean> beans;
	Context context;
	LayoutInflater inflater;
	
	SimpleDateFormat sf ; 
	   public List<CouponBean> getList(){
		   return beans;
	   }
	 /**
	  * Example with three coupons and index 1 checked: click(1) unchecks it and leaves none
	  * checked; click(2) checks 2 and unchecks 1. After any call at most one coupon is checked.
	  */
	 private void  click(int i){
		for (int j = 0 ; j< beans.size(); j++){
			if(j == i){
				beans.get(j).setCheck(!beans.get(j).isCheck());
			}else{
				beans.get(j).setCheck(false);
			}
		}
		notifyDataSetChanged();
	   }
	public CouponAdapter(List<CouponBean> bean,Context context,String basic) {
		this.beans = bean;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Float.parseFloat throws NumberFormatException for text that is not a number and
		// NullPointerException for null.
		this.basic = Float.parseFloat(basic);
	}
	public CouponAdapter(List<CouponBean> bean,boolean isCheck,Context context) {
		beans = bean;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.isCheck = isCheck;
	}
	@Override
	public int getCount() {
		return beans.size();
	}
	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder  = null;
		
		if(convertView != null ){
			//如果满足，说明convertView已经滑出屏幕，可以被利用，
			viewHolder = (ViewHolder) convertView.getTag();	 
		}else{   
			 //否则就调用inflate的相关方法去加载布局
			convertView = inflater.inflate(R.layout.coupon_item, parent,false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		
		sf = new SimpleDateFormat("yyyy-MM-dd");
		final CouponBean bean = beans.get(position);
		
		viewHolder.price.setText(bean.getMONEY());
		
		viewHolder.limit.setText("满"+bean.getLIMIT_MONEY()+"元可用");
		
		// START_TIME and END_TIME are read as epoch milliseconds; text that is not a whole number
		// throws NumberFormatException while the row is built.
		final long start=Long.parseLong(bean.getSTART_TIME());  
		viewHolder.timestart.setText("开始时间：" + sf.format(new Date(start)));
		final long end=Long.parseLong(bean.getEND_TIME());  
		viewHolder.timeEnd.setText("截止时间：" + sf.format(new Date(end)));
		// The mark is drawn from the bean on every bind, so a recycled row never keeps the mark of
		// its earlier coupon.
		if (bean.isCheck())
		  viewHolder.isChecked.setBackgroundResource(R.drawable.zuibazi_ok);
		else
		  viewHolder.isChecked.setBackgroundResource(R.drawable.circle_stroke_gary);
		
		if(isCheck)
		  viewHolder.isChecked.setVisibility(View.VISIBLE);
		else
			viewHolder.isChecked.setVisibility(View.GONE);
		viewHolder.check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 if(isCheck){
					 
					 // Only the minimum spend decides selection: basic 50 with LIMIT_MONEY "30"
					 // selects, basic 20 with "30" falls through. The start and end times only
					 // choose the message then: before start or after end shows the time message,
					 // otherwise the amount message.
					 if(basic >= Float.parseFloat(bean.getLIMIT_MONEY())){
						 CouponAdapter.this.click(position);
					}else{
						if(start > System.currentTimeMillis()){
							Toast.makeText(context, "当前时间不足使用优惠劵", Toast.LENGTH_SHORT).show();
						}else if(end < System.currentTimeMillis()){
							Toast.makeText(context, "当前时间不足使用优惠劵", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(context, "您的金额不足使用优惠劵", Toast.LENGTH_SHORT).show();
						}
					}
				 }
				   
			}
		});
	 
		return convertView;
	}
	class ViewHolder{
		@InjectView(R.id.isChecked)
		ImageView isChecked;
		@InjectView(R.id.price)
		TextView price;
		@InjectView(R.id.timestart)
		TextView timestart;
		@InjectView(R.id.timeEnd)
		TextView timeEnd;
		@InjectView(R.id.limit)
		TextView limit ;
		@InjectView(R.id.check)
		LinearLayout check ;
		public ViewHolder(View view ) {
			ButterKnife.inject(this, view);
		}
	}
}
