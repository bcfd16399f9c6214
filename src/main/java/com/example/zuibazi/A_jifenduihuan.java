/*
 * Runs the points-exchange screen. It loads a grid of goods with a background POST, shows the
 * user's current points, and links to the rules and record screens. Tapping a goods item stores it
 * in scoreBean and opens the address list for a result. When an address comes back,
 * onActivityResult builds the exchange form from that address and the stored item, then sends it
 * through a second background task. The points label is set by handle_json for the getMyIntegral
 * flag, which onCreate requests with the handler it builds.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zuibazi.adapter.Ad_jifenduihuan_grid;
import com.example.zuibazi.bean.AddressBean;
import com.example.zuibazi.bean.ScoreBean;
import com.example.zuibazi.util.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class A_jifenduihuan extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,I_handleMsg{
	GridView gv_goods;
	TextView tv_jifenjilu;
	TextView tv_dangqianjifen;
	ImageView iv_back;
	ImageView iv_question;
	Ad_jifenduihuan_grid adapter;
	Handler handler;
	U_init uinit;
	int page_now=1;
	/**
	 * This list backs the grid adapter. GetIntegralGoods replaces it with the parsed list and a
	 * fresh adapter in one step, so onItemClick indexes the list that is currently shown.
	 */
	List<ScoreBean> list_data=new ArrayList<ScoreBean>();
	/**
	 * Set in onItemClick and read in onActivityResult to fill goodsId and integral. It is kept in
	 * the saved state, since the screen may be recreated while the address picker is open.
	 */
	ScoreBean scoreBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			scoreBean=(ScoreBean) savedInstanceState.getSerializable("scoreBean");
		}
		this.setContentView(R.layout.a_jifenduihuan);
		gv_goods=(GridView)this.findViewById(R.id.GridView_jifenduihuan_goods);
		tv_jifenjilu=(TextView)this.findViewById(R.id.textView_jifenduihuan_tojilu);
		tv_dangqianjifen=(TextView)this.findViewById(R.id.textView_jifenduihuan_dangqianjifen);
		iv_back=(ImageView)this.findViewById(R.id.imageView_jifenduihuan_back);
		iv_question=(ImageView)this.findViewById(R.id.imageView_jifenduihuan_question);
		iv_back.setOnClickListener(this);
		iv_question.setOnClickListener(this);
		tv_jifenjilu.setOnClickListener(this);
		// The grid starts empty, and the adapter made here is replaced once GetIntegralGoods
		// returns.
		adapter=new Ad_jifenduihuan_grid(this, list_data);
		gv_goods.setAdapter(adapter);
		gv_goods.setOnItemClickListener(this);
		handler=new U_Handler(this);

		// Only the first page is requested here, and the map becomes the POST form fields.
		Map<String,String> pair=new HashMap<String,String>();
		pair.put("page","1");

		new GetIntegralGoods().execute(pair);
		
		String userId=U_spf.getUserId(this);
		U_Param param1=new U_Param().userId(userId);
		// For the id "-1" the points request is not sent, so the label keeps the text the layout
		// gives it.
		if(!userId.equals("-1")){
			U_http.http(handler, "getMyIntegral", param1);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Back opens A_All with a reverse slide and finishes this screen, so it is not left under
		// the new one.
		if(v==iv_back){
			startActivity(new Intent(this,A_All.class));
			this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			finish();
		}
		if(v==iv_question){
			startActivity(new Intent(this,A_jifenguize.class));
			this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
		if(v==tv_jifenjilu){
			startActivity(new Intent(this,A_jifenjilu.class));
			this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped item is kept for the reply from the address list. Request code 1 is the one
		// onActivityResult checks for.
		scoreBean=list_data.get(position);
		Intent intent2=new Intent(this,AddressListAct.class);
		startActivityForResult(intent2, 1);
	}


	/**
	 * Posts the form map to the getIntegralGoods endpoint off the UI thread. Any exception is
	 * printed and yields null, which onPostExecute skips, leaving the grid as it was.
	 */
	class GetIntegralGoods extends AsyncTask<Map<String,String>,Integer,String>{

		@Override
		protected String doInBackground(Map<String,String>... params) {
			String url=U_http.base_url + "getIntegralGoods";
			String result=null;
			try {
				result=NetWorkUtil.doPost(url, params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if(result!=null){
				try {
					JSONObject jsonObject=new JSONObject(result);
					// A missing or non-boolean state throws JSONException, which is caught below.
					// A false state leaves the grid unchanged.
					boolean state=jsonObject.getBoolean("state");
					if(state){
						// The data field holds an array that Gson maps to ScoreBean objects. The
						// TypeToken carries the element type, which a plain List class could not.
						list_data=new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<ScoreBean>>() {}.getType());
						adapter=new Ad_jifenduihuan_grid(A_jifenduihuan.this, list_data);
						gv_goods.setAdapter(adapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			super.onPostExecute(result);
		}

	}

	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
		if("getMyIntegral".equals(flag)){
			String data=json.getString("data");
			// The points value is shown as the server sent it, between a fixed prefix and suffix.
			tv_dangqianjifen.setText("当前积分:"+data+"分");
		}

	}

	@Override
	public boolean handle_before(Message msg) {
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("scoreBean", scoreBean);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only request code 1 with an AddressBean extra. If the picker closes without
		// giving data, nothing is sent.
		if(data!=null&&requestCode==1&&data.getSerializableExtra("AddressBean")!=null){
			AddressBean addressBean=(AddressBean) data.getSerializableExtra("AddressBean");
			Map<String,String> pair=new HashMap<String,String>();
			pair.put("userId",U_spf.getUserId(this));
			pair.put("name",addressBean.getRECIPIENT());
			pair.put("telephone",addressBean.getTELEPHONE());
			pair.put("integral",scoreBean.integral);
			pair.put("goodsId",scoreBean.id);
			// The province, city and area ids and the street address are joined with no
			// separators. For example, 11, 01, 02 and "Main St 5" give "110102Main St 5".
			pair.put("address",new StringBuilder().append(addressBean.getPROVINCE_ID()).append(addressBean.getCITY_ID()).append(addressBean.getAREA_ID()).append(addressBean.getADDRESS()).toString());
			new exchangeGoods().execute(pair);
		}
	}
	
	/**
	 * Posts the exchange form to the exchangeGoods endpoint. As with GetIntegralGoods, a failed
	 * request yields null and no message is shown.
	 */
	class exchangeGoods extends AsyncTask<Map<String,String>,Integer,String>
	{

		@Override
		protected String doInBackground(Map<String, String>... params) {
			String url=U_http.base_url + "exchangeGoods";
			String result=null;
			try {
				result=	NetWorkUtil.doPost(url, params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if(result!=null){
				try {
					JSONObject json=new JSONObject(result);
					// A data value of "1" means success and shows a note pointing to the orders
					// screen. Any other value shows the server's errorMsg. A missing field throws
					// JSONException, which is only printed.
					if(json.getString("data").equals("1")){
						Toast.makeText(A_jifenduihuan.this, "兑换成功,请到我的订单中查看详情", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(A_jifenduihuan.this, json.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(result);
		}
		
	}

}
