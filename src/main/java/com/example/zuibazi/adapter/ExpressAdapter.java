/*
 * Shows a delivery's tracking entries as a vertical timeline, each row with a remark and a time.
 * getView binds the Express at the position and picks the line image and text colour by place: the
 * first row gets the top image in orange, the last row the bottom image, and every other row the
 * middle image, both of those in black. With a single entry, position 0 is tested first, so that
 * row takes the first-row style.
 */
package com.example.zuibazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.R;
import com.example.zuibazi.bean.Express;

import java.util.List;

public class ExpressAdapter extends BaseAdapter{  
	
	
	// 所有item的集合。  
	 List<Express> expresses;  
	
	// 上下文，用于加载布局和颜色。  
	Context context;  
	
	LayoutInflater inflater;
	    // 构造方法  
    public ExpressAdapter(List<Express> expresses, Context context) {  
    	this.context = context;
    	this.expresses = expresses;
		inflater = LayoutInflater.from(context);
    }  
  
    /**
     * Built once per inflated row and stored as its tag, so recycled rows skip the view lookups.
     */
    class ViewHolder{
    	public ViewHolder(View view) {
    		ButterKnife.inject(this,view);
    	}
		@InjectView(R.id.remark)
		TextView remark;
		@InjectView(R.id.img)
		ImageView img;
		@InjectView(R.id.datetime)
		TextView datetime;
    }
    
    @Override  
    public int getCount() {  
        // 同ListAdapter的getCount()。  
        return expresses.size();  
    }  
  
    @Override  
    public Object getItem(int position) {  
        // 同ListAdapter的getItem()。  
    	return expresses.get(position);
    }  
  
    @Override  
    public long getItemId(int position) {  
        // 同ListAdapter的getItemId()。  
        return position;  
    }  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
        // 同ListAdapter的getView()。  
    	ViewHolder viewHolder = null;
    	 if(convertView != null ){
				viewHolder = (ViewHolder )convertView.getTag();	 
		 }else{   
			 convertView = inflater.inflate(R.layout.express_item,parent,false);									
			 viewHolder = new ViewHolder(convertView);
			 convertView.setTag(viewHolder);
		 }
		final  Express express = expresses.get(position);
		
    	viewHolder.remark.setText(express.remark);
    	viewHolder.datetime.setText(express.datetime);
    	// Every branch sets both the image and the colours, so a recycled row never keeps the look
    	// of the position it showed before.
    	if(position == 0){
    		viewHolder.img.setBackgroundResource(R.drawable.express_top);
    		viewHolder.remark.setTextColor(context.getResources().getColor(R.color.orange));
    		viewHolder.datetime.setTextColor(context.getResources().getColor(R.color.orange));
    		
    	}else if(position == expresses.size()-1){
    		viewHolder.img.setBackgroundResource(R.drawable.express_bottom);
    		viewHolder.remark.setTextColor(context.getResources().getColor(R.color.black));
    		viewHolder.datetime.setTextColor(context.getResources().getColor(R.color.black));
    	}else{
    		viewHolder.img.setBackgroundResource(R.drawable.express_center);
    		viewHolder.remark.setTextColor(context.getResources().getColor(R.color.black));
    		viewHolder.datetime.setTextColor(context.getResources().getColor(R.color.black));
    	}
		
		
        return convertView;
    }  
}
