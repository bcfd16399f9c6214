/*
 * Lists ordered goods for review, each row with a picture, a name and a hidden box for typing a
 * review, and posts a review to the server. getView reuses or inflates a row, resets it to closed,
 * and wires three listeners: opera opens the box unless the item is already reviewed, close hides
 * it, and submit starts an addComments task with the item id and the typed text. addComments shows
 * a progress dialog, posts off the main thread, and on a reply whose data is "1" broadcasts
 * "OrderLIst.Refresh" and finishes the owning AppraiseAct.
 */
package com.example.zuibazi.adapter;

import com.example.zuibazi.U_http;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.AppraiseAct;
import com.example.zuibazi.R;
import com.example.zuibazi.U_tool;
import com.example.zuibazi.bean.OrderItem;
import com.example.zuibazi.util.NetWorkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppraiseAdapter extends BaseAdapter {

	Context context;
	/**
	 * Backs every count, lookup and row by position; the constructor keeps the caller's list
	 * itself, so later changes to it show at the next redraw.
	 */
	List<OrderItem> items;
	LayoutInflater inflater;
	/**
	 * The owning screen, used to send the refresh broadcast and then finish after a successful
	 * review.
	 */
	AppraiseAct act ;
	public AppraiseAdapter(List<OrderItem> data,AppraiseAct act,Context context ) {
		 this.context = context;
		this.act = act;
		this.items =data;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		 // On first inflate the holder is stored as the row's tag, so a recycled convertView gets
		 // its bound fields back without another view lookup.
		 if(convertView != null ){
			//如果满足，说明convertView已经滑出屏幕，可以被利用，
			 //这样就大大优化了listewView的效率
			 viewHolder = (ViewHolder) convertView.getTag();	 
		 }else{   
			 //否则就调用inflate的相关方法去加载布局
			 convertView = inflater.inflate(R.layout.appraise_item, parent,false);
			 									
			 viewHolder = new ViewHolder(convertView);
			 convertView.setTag(viewHolder);
		 }
			final  OrderItem order = items.get(position);
		
		// Final copy of the holder for the anonymous listeners. The listeners are replaced on
		// every bind, so they always act on this position's item and not on the item the recycled
		// row showed before.
		final ViewHolder viewHolder2 = viewHolder;
		// a recycled row starts closed and empty, as inflated, so no box or text carries over
		viewHolder.ll.setVisibility(View.GONE);
		viewHolder.opera.setVisibility(View.VISIBLE);
		viewHolder.close.setVisibility(View.INVISIBLE);
		viewHolder.appraise.setText("");
		viewHolder.opera.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// is_evaluation equal to "1" marks an item already reviewed and only shows a
				// toast; any other value opens the review box.
				if(order.is_evaluation.equals("1")){
					Toast.makeText(context, "已评价过该商品", Toast.LENGTH_SHORT).show();
				}else{
					InputMethodManager  imm =   (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
					   //显示输入法
					imm.showSoftInputFromInputMethod(viewHolder2.ll.getWindowToken(), 0);  
					viewHolder2.ll.setVisibility(View.VISIBLE);
					
					// While the box is open, opera is hidden and close is shown; the close
					// listener restores the state that getView sets on every bind.
					viewHolder2.opera.setVisibility(View.INVISIBLE);
					viewHolder2.close.setVisibility(View.VISIBLE);
				}
			}
		});
		viewHolder.close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewHolder2.ll.setVisibility(View.GONE);
				viewHolder2.opera.setVisibility(View.VISIBLE);
				viewHolder2.close.setVisibility(View.INVISIBLE);
			}
		});
		// Loads the picture at short_image into goodImg through the app's U_tool loader.
		U_tool.uil_load(order.short_image, viewHolder.goodImg);
		viewHolder.content.setText(order.goods_name);
	
	
		
		viewHolder.submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Form fields for the post: id is the order item's id and content is whatever text
				// is in the box now, which may be empty; nothing is checked before sending.
				Map<String , String> pair= new HashMap<String ,String>();
				pair.put("id", order.id);
				pair.put("content", viewHolder2.appraise.getText().toString());
				// Each click starts a new task, so every click sends its own post.
				new addComments().execute(pair);
			
			}
		});
		return convertView;
	}
	class ViewHolder{
		public ViewHolder(View view) {
			ButterKnife.inject(this,view);
		}
		
		@InjectView(R.id.opera)
		ImageView opera;
		@InjectView(R.id.submit)
		Button submit;
		@InjectView(R.id.close)
		TextView close;
		@InjectView(R.id.content)
		TextView content;
		@InjectView(R.id.goodImg)
		ImageView goodImg;
		@InjectView(R.id.ll)
		LinearLayout ll ;
		
		@InjectView(R.id.appraise)
		EditText appraise;
	}

	/**
	 * Takes a map of form fields; only params[0] is sent. The result is the raw reply text, or
	 * null when the post throws.
	 */
	class addComments extends AsyncTask<Map<String,String>, Integer, String>{
		@Override
		protected void onPreExecute() {
			// Indeterminate and cancelable; kept in dialog_proDialog so onPostExecute can close
			// it.
			dialog_proDialog = ProgressDialog.show(context, null, "加载中......", true, true);
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(
		 Map<String, String>... params) {
				String result = null ;
				 try {
					// A failure leaves result null or "": onPostExecute closes the dialog, and
					// shows the failure for "".
					result = NetWorkUtil.doPost(U_http.base_url + "addComments", params[0]);
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed before the reply is read, so the dialog closes on success and failure
			// alike.
			dialog_proDialog.dismiss();
			// A null result ends here with no message shown.
			if(result!= null ){
				try {
					JSONObject  json = new JSONObject(result);
					// Only "data" equal to "1" counts as success. Any other value just closes the
					// dialog; a missing key or no reply (JSONException) also shows the failure.
					if(json.getString("data").equals("1")){
						Toast.makeText(context, "评价成功", Toast.LENGTH_SHORT).show();
						 
						// Receivers registered for the "OrderLIst.Refresh" action get this
						// broadcast; it is sent before finish so they hear of the new review as
						// this screen closes.
						Intent mIntent = new Intent("OrderLIst.Refresh");  
				        act.sendBroadcast(mIntent);  

					
						
						act.finish();
						 
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
				}
				
			}
		}
	}
	/**
	 * Shared by onPreExecute and onPostExecute; a second task started before the first ends
	 * replaces the first task's dialog here.
	 */
	private ProgressDialog dialog_proDialog;
}
