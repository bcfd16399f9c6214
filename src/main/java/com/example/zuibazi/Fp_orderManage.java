/*
 * Order list screen: a ListView bound to an Ad_orderManage over list_data, which starts empty. Any
 * row tap opens Fpp_OrderDetail through A_All.replace, and back returns to F_person. handle_json
 * acts only on "userLogin" replies: it saves data.id as the user id and shows F_homepage.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.zuibazi.adapter.Ad_orderManage;
import com.example.zuibazi.adapter.Goods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Fp_orderManage  extends Fragment implements android.view.View.OnClickListener,I_handleMsg,AdapterView.OnItemClickListener
{
	ListView lv_order;
	ImageView iv_back ;
	U_Handler handler;
	List<Goods> list_data = new ArrayList<Goods>();
	Ad_orderManage adapter;
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(android.view.LayoutInflater inflater,android.view.ViewGroup container,Bundle savedInstanceState) 
	
	{
		View view = inflater.inflate(R.layout.fp_order_manage, container,false);
		initView(view);
		handler=new U_Handler(this);
		return view;
		
	}
	
	void initView(View view)
	{
		U_init uinit = new U_init(view, this);
		lv_order = (ListView)uinit.initView(R.id.listView_ordermanage, false);
		
		// The adapter shares list_data, so rows appear only when items are added to that list and
		// the adapter is notified.
		adapter = new Ad_orderManage(getActivity(), list_data);
		lv_order.setAdapter(adapter);
		lv_order.setOnItemClickListener(this);
		
		iv_back=(ImageView)uinit.initView(R.id.imageView_back);
	
	}
	
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
			case R.id.imageView_back:
				// Same four-argument replace as on other screens, here with null as the last
				// argument.
				A_All.replace(new F_person(), true, true, null);
				Log.e("!!","!!");
				break;
			default:
				break;
		}
	}
	public boolean handle_before(Message msg) {
		return true;
	}
	public void handle_json(String flag, JSONObject json) throws JSONException {
		Log.e("接口方法", "flag" + flag);
		if ("userLogin".equals(flag) )
		{
			if(json != null)
			{
				// A missing "data" or "id" throws JSONException before anything is stored.
				String userId=json.getJSONObject("data").getString("id");
				U_spf.setUserId(getActivity(), userId);
				A_All.replace(new F_homepage());
			}
		}
		
	}
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);		
	}
	public void onStart() 
	{
		super.onStart();
	}
	public void onStop() 
	{
		super.onStop();
	}
	public void onDestroy() 
	{
		super.onDestroy();	
	}
	/**
	 * position and id are not read, so every row opens the same new detail fragment, with this
	 * fragment passed as the second argument.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		A_All.replace(new Fpp_OrderDetail(), this);
	}
}
