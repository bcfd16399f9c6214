/*
 * Binds a list of Goods to rows of the item_gsecond layout and handles taps on each row's click
 * label by opening the matching goods item by its goodId. getView inflates a row only when no
 * recycled view is given, keeps its child views in a ViewHolder stored as the row's tag, then
 * fills in price, comment count, name, content, a position badge and the image. getView stores the
 * row position as the click label's tag, and onClick reads it back, so both methods depend on that
 * tag being an Integer position.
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
import com.example.zuibazi.U_constant;
import com.example.zuibazi.U_init;
import com.example.zuibazi.U_tool;

import java.util.List;

public class Ad_gsecond_list extends BaseAdapter implements View.OnClickListener{
	/**
	 * Row badges are indexed by position; rows from the 13th on show their number instead.
	 */
	static String[] str_romans = { "Ⅰ", "Ⅱ", "Ⅲ" ,"Ⅳ","Ⅴ","Ⅵ","Ⅶ","Ⅷ","Ⅸ","Ⅹ","Ⅺ","Ⅻ"};
	/**
	 * Replaced with a new U_init for each freshly inflated row, so it only refers to the last row
	 * created; binding itself goes through the ViewHolder.
	 */
	U_init uinit ;
	
	private LayoutInflater inflater;	
	Context context;
	/**
	 * Holds the caller's own list reference, not a copy; getCount, getView and onClick all index
	 * into it by position.
	 */
	private List<Goods> data;
	
	public Ad_gsecond_list(Context context, List<Goods> mdata) {
		super();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context=context;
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
		ViewHolder holder=null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_gsecond, null);
			uinit=new U_init(convertView, this);			
			holder = new ViewHolder();
			
			holder.tv_price=(TextView) uinit.initView(R.id.textView_item_gsecond_price,false);
			holder.tv_commentnum=(TextView) uinit.initView(R.id.textView_item_gsecond_comment,false);
			holder.tv_name=(TextView) uinit.initView(R.id.textView_item_gsecond_name);
			holder.tv_content=(TextView) uinit.initView(R.id.textView_item_gsecond_content);
			holder.iv_img=(ImageView) uinit.initView(R.id.imageView_item_gsecond_img, false);
			holder.tv_roman=(TextView) uinit.initView(R.id.textView_item_gsecond_roman, false);
			holder.linear_comment=uinit.initView(R.id.linear_item_gsecond_comment);
			holder.tv_click=(TextView) uinit.initView(R.id.textView_item_gsecond_click);

			convertView.setTag(holder);
		}
		// convertView is non-null by this point, so the holder always comes from the tag, whether
		// it was just set above or left by an earlier bind of a recycled row.
		holder = convertView != null ? (ViewHolder) convertView.getTag() : holder;
		
		holder.tv_roman.setText(position < str_romans.length ? str_romans[position] : "" + (position + 1));
		
		
		Goods goods=data.get(position);
		// Example: "12.5" has '.' second from the end and becomes "12.50"; "12" and "12.50" are
		// left unchanged.
		String price=goods.gsecond_item_price;
		// pad a single decimal digit to two digits
		if(price.length()>1 && price.charAt(price.length()-2)=='.') price+="0";
		holder.tv_price.setText("￥"+price);
		holder.tv_commentnum.setText(goods.gsecond_item_commentnum);
		holder.tv_name.setText(goods.gsecond_item_name);
		holder.tv_content.setText(goods.gsecond_item_content);
		
		// Reset on every bind so a recycled label points at the row it now shows rather than the
		// one it was first made for.
		holder.tv_click.setTag(position);
		
		
		
		U_tool.uil_load(goods.gsecond_item_imgurl, holder.iv_img);
		
		return convertView;
	}





	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.textView_item_gsecond_click:
			int pos=(Integer)v.getTag();
			// The item is looked up by the tagged position in the current data, so the list must
			// still hold that index when the tap arrives.
			U_constant.jumpGthird(data.get(pos).goodId, this.context);
			break;
		}
	}
	
	
	
	
	
	
	
	
	class ViewHolder {

		TextView tv_price,tv_commentnum,tv_name,tv_roman,tv_content,tv_click;
		ImageView iv_img;
		
		View linear_comment;
	}

}
