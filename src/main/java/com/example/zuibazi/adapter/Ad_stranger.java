/*
 * Adapter for a list of Stranger friend-request rows. Each row shows a name, either a contact name
 * or a received note, and an action button whose look comes from the row's type and state. A tap
 * on the button or on the refuse view finds the row through the position stored in the view's tag.
 * It then sends a sendApply, agreeApply or refuseApply request through U_http with this adapter's
 * handler. handle_json answers each of those three flags by calling Fr_stranger.updateStrangerList
 * with the stored context.
 */
package com.example.zuibazi.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zuibaizi.fragment.Fr_stranger;
import com.example.zuibazi.I_handleMsg;
import com.example.zuibazi.R;
import com.example.zuibazi.U_Handler;
import com.example.zuibazi.U_Param;
import com.example.zuibazi.U_http;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Ad_stranger extends BaseAdapter implements View.OnClickListener,I_handleMsg{
	private LayoutInflater inflater;
	private List<Stranger> data;
	Context context;
	Handler handler;
	/**
	 * The list is kept by reference, not copied, so later changes made by the caller show after
	 * notifyDataSetChanged.
	 */
	public Ad_stranger(Context context,List<Stranger> list_data){
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		this.context=context;
		// Built with this adapter as its I_handleMsg and passed to every U_http call in onClick.
		handler=new U_Handler(this);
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
		// The id is just the position, so ids are not stable when rows are inserted or removed.
		return pos;
	}
	@Override
	public View getView(int pos, View v, ViewGroup arg2) {
		ViewHolder holder;
		// Lookups and click listeners are set up once per inflated row. A recycled row reuses its
		// holder, so per-row data must be written after this branch.
		if(v == null){
			v = inflater.inflate(R.layout.item_f_conmunication, null);
			holder = new ViewHolder();
            holder.tv_refuse =(TextView) v.findViewById(R.id.textView_item_f_communication_refuse);
            holder.tv_click =(TextView) v.findViewById(R.id.textView_item_f_communication_click);
            holder.tv_receivenote=(TextView)v.findViewById(R.id.textView_item_f_communication_receivenote);
            holder.tv_contactname=(TextView)v.findViewById(R.id.textView_item_f_communication_contactname);
            holder.tv_name=(TextView)v.findViewById(R.id.textView_item_f_communication_name);
            holder.tv_click.setOnClickListener(this);
            holder.tv_refuse.setOnClickListener(this);
            // setButton hides this view again on every bind, so this only covers the first layout.
            holder.tv_refuse.setVisibility(View.GONE);
            
			v.setTag(holder);
		}else{
			holder = (ViewHolder)v.getTag();
		}
		
        Stranger s=data.get(pos);
        holder.tv_name.setText(s.name);
        // This runs before the visibility branch, so button text, background and tags are
        // refreshed on every bind.
        setButton(holder.tv_click,holder.tv_refuse,s.state,s.type,pos);
        // Type 1 shows contactname and hides receivenote, type 2 does the reverse. Only these two
        // types change the two views.
        if(s.type==1){
        	holder.tv_receivenote.setVisibility(View.GONE);
        	holder.tv_contactname.setVisibility(View.VISIBLE);
          	 holder.tv_contactname.setText(s.contactname);
        }else if(s.type==2){
        	 holder.tv_contactname.setVisibility(View.GONE);
        	 holder.tv_receivenote.setVisibility(View.VISIBLE);
        	 holder.tv_receivenote.setText(s.receivenote);
        }
        return v;
	}
	void setButton(TextView tv,TextView tv_refuse,int state,int type,int pos){
		//type:1发送  2接受
		//state:0 可添加
		//state:1 已发送        未接受
		//state:2  被拒绝	     已拒绝
		//state:3已通过	        已通过    
		// The refuse button shows only for a received request in state 1. Every state stores the
		// row position in the tag; onClick acts only on the row's clickCode.
		tv_refuse.setVisibility(View.GONE);
		// Only sent state 0 and received state 1 get the orange drawable; every other handled case
		// gets the gray one. For example, type 2 state 1 gives an orange button plus a visible
		// refuse view, both tagged with pos.
		if(type==1){
			//是发送
			if(state==0){
				tv.setBackground(context.getResources().getDrawable(R.drawable.corner_solid10_orange));
				tv.setText("添加");
				tv.setTag(pos);
			}
			if(state==1){
				tv.setBackground(context.getResources().getDrawable(R.drawable.corner_solid_10_gary_a));
				tv.setText("已发送");
				tv.setTag(pos);
			}
			if(state==2){
				tv.setBackground(context.getResources().getDrawable(R.drawable.corner_solid_10_gary_a));
				tv.setText("被拒绝");
				tv.setTag(pos);
			}
			if(state==3){
				tv.setBackground(context.getResources().getDrawable(R.drawable.corner_solid_10_gary_a));
				tv.setText("已通过");
				tv.setTag(pos);
			}
		}
		if(type==2){
			//是接受
			if(state==1){
				tv.setBackground(context.getResources().getDrawable(R.drawable.corner_solid10_orange));
				tv.setText("接受");
				tv.setTag(pos);
				tv_refuse.setVisibility(View.VISIBLE);
				tv_refuse.setTag(pos);
			}
			if(state==2){
				tv.setBackground(context.getResources().getDrawable(R.drawable.corner_solid_10_gary_a));
				tv.setText("已拒绝");
				tv.setTag(pos);
			}
			if(state==3){
				tv.setBackground(context.getResources().getDrawable(R.drawable.corner_solid_10_gary_a));
				tv.setText("已通过");
				tv.setTag(pos);
			}
		}
	}

	class ViewHolder{
        TextView tv_contactname,tv_name,tv_receivenote;
        TextView tv_click,tv_refuse;
	}
	@Override
	public void onClick(View v) {
		// The tag is the Integer position written by setButton. It is rewritten on each bind, so a
		// recycled view resolves to the row it currently shows.
		Log.e("来自ad_stranger_onClick", "pos"+(Integer)v.getTag());
		switch(v.getId()){
		case R.id.textView_item_f_communication_refuse:
			// The refuse request uses the row's userId and applyId, whatever its state.
			Stranger st=data.get((Integer)v.getTag());
			U_Param param=new U_Param().refuseApply(st.userId, st.applyId);
			U_http.http(handler,"refuseApply",param);
			Log.e("来自ad_stranger_refuse", "pos"+(Integer)v.getTag());
			break;
		case R.id.textView_item_f_communication_click:
			Stranger s=data.get((Integer)v.getTag());
			Log.e("来自ad_stranger_send", "pos"+(Integer)v.getTag()+"code"+s.clickCode
					+"state"+s.state+"type"+s.type);
			// The request is chosen by clickCode, not by the displayed state. clickCode 1 sends an
			// apply with an empty third argument, clickCode 2 agrees using friendId, and any other
			// value sends nothing.
			if(s.clickCode==1){
				U_Param param1=new U_Param().sendApply(s.userId, s.applyId,"");
				U_http.http(handler,"sendApply",param1);
				
				Log.e("来自ad_stranger_send", "pos"+(Integer)v.getTag());
			}
			if(s.clickCode==2){
				//接收
				U_Param param2=new U_Param().agreeApply(s.userId, s.applyId, s.friendId);
				U_http.http(handler,"agreeApply",param2);
				Log.e("来自ad_stranger_agree", "pos"+(Integer)v.getTag());
			}
			break;
		}
	}
	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
		// All three request flags trigger the same list refresh; any other flag is ignored.
		if("sendApply".equals(flag)){
			Fr_stranger.updateStrangerList(context);
		}
		if("agreeApply".equals(flag)){
			Fr_stranger.updateStrangerList(context);
		}
		if("refuseApply".equals(flag)){
			Fr_stranger.updateStrangerList(context);
		}
	}
	@Override
	public boolean handle_before(Message msg) {
		// Returns true for every message without inspecting it.
		return true;
	}
	
}
