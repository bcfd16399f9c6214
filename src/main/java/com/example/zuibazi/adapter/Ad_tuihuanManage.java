/*
 * Adapter over a list of Goods that inflates item_tuihuan_manage rows and caches their views in a
 * ViewHolder stored as the row's tag. Views are found with findViewById and through a U_init built
 * on the new row with this adapter. Recycled rows reuse the cached holder.
 */
package com.example.zuibazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zuibazi.R;
import com.example.zuibazi.U_init;

import java.util.List;

public class Ad_tuihuanManage extends BaseAdapter implements View.OnClickListener{

	private LayoutInflater inflater;
	private List<Goods> data;
	/**
	 * Replaced on every inflation, so it refers to the U_init of the most recently created row.
	 */
	U_init uinit;
	
	
	public Ad_tuihuanManage(Context context,List<Goods> list_data){
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		if(list_data != null){
			data = list_data;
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
			// A null parent is passed, so the row is not attached here and the parent's layout
			// params are not applied while inflating.
			v = inflater.inflate(R.layout.item_tuihuan_manage, null);
			holder = new ViewHolder();
			holder.tv_price =  (TextView)v.findViewById(R.id.textView_item_ordermanage_price);
			holder.tv_name =  (TextView)v.findViewById(R.id.textView_item_ordermanage_name);
			holder.tv_state =  (TextView)v.findViewById(R.id.textView_item_ordermanage_state);
			
			// The buttons and the goods bar use the one-argument initView. The other views pass
			// false, and U_init decides what that flag changes.
			uinit=new U_init(v,this); 
			holder.iv_1=(ImageView)uinit.initView(R.id.imageView_item_ordermanage_img1,false);  
			holder.iv_2=(ImageView)uinit.initView(R.id.imageView_item_ordermanage_img2,false);  
			holder.iv_3=(ImageView)uinit.initView(R.id.imageView_item_ordermanage_img3,false);
			// tv_state, tv_price and tv_name were already found above by the same ids; these later
			// assignments are the values the holder keeps.
			holder.tv_state=(TextView)uinit.initView(R.id.textView_item_ordermanage_state,false); 
			holder.tv_price=(TextView)uinit.initView(R.id.textView_item_ordermanage_price,false); 
			holder.tv_name=(TextView)uinit.initView(R.id.textView_item_ordermanage_name,false); 
			holder.tv_num=(TextView)uinit.initView(R.id.textView_item_ordermanage_num,false); 
			holder.btn_ok = (Button)uinit.initView(R.id.button_item_ordermanage_ok);
			holder.btn_tuihuan = (Button)uinit.initView(R.id.button_item_ordermanage_tuihuan);
			holder.btn_pingjia = (Button)uinit.initView(R.id.button_item_ordermanage_pingjia);
			
			holder.linear_goodsbar=uinit.initView(R.id.linear_item_ordermanage_goodsbar);
			v.setTag(holder);
		}else{
			holder = (ViewHolder)v.getTag();
		}

		return v;
	}
	
	class ViewHolder{
		View linear_goodsbar;
		TextView tv_name,tv_price,tv_state,tv_num;
		ImageView iv_1,iv_2,iv_3;  
		Button btn_ok,btn_tuihuan,btn_pingjia;
	}

	@Override
	public void onClick(View arg0) {
		
	}

}
