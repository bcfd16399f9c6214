/*
 * Address list screen. onCreateView first fills list_data with addresses cached in U_spf and binds
 * the adapter, then sends a "getMyAllAddress" request with the user id through U_http. handle_json
 * receives the reply under that flag, appends each returned address to the same list and tells the
 * adapter to redraw. Back returns to F_person, and the new button opens Fpp_editAddress2.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.zuibazi.adapter.Ad_addressManage;
import com.example.zuibazi.adapter.Address;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fp_addressManage  extends Fragment implements android.view.View.OnClickListener,I_handleMsg
{
	ListView lv_address;
	ImageView iv_back ;
	Button btn_new;
	U_Handler handler;
	List<Address> list_data = new ArrayList<Address>(10); 
	Ad_addressManage adapter ;
	static Address selecting_address;
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
	}
	
	public View onCreateView(android.view.LayoutInflater inflater,android.view.ViewGroup container,Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fp_address_manage2, container,false);
		initView(view);
		handler=new U_Handler(this);
		// initView runs before the request, so list_data and adapter exist by the time any reply
		// reaches handle_json.
		U_Param param = new U_Param().userId(getActivity());
		U_http.http(handler, "getMyAllAddress", param);
		return view;
		
	}
	
	void initView(View view)
	{
		U_init uinit = new U_init(view, this);
		iv_back=(ImageView)uinit.initView(R.id.imageView_back);
		lv_address = (ListView)uinit.initView(R.id.ListView_addressedit_list, false);
		
		
		try {
			list_data = U_spf.getAllAddress(getActivity());
		} catch (JSONException e) {
			e.printStackTrace();
		} 	
		// The adapter is built on this list object, and handle_json later adds to the same object
		// before calling notifyDataSetChanged.
		adapter = new Ad_addressManage(getActivity(), list_data);
		lv_address.setAdapter(adapter);
		btn_new = (Button)uinit.initView(R.id.button_addressedit_new);
	
	}
	
	public void onClick(View v) 
	{
		switch (v.getId())
		{
			case R.id.imageView_back:
				// Back uses the four-argument replace, passing F_homepage as the last argument.
				A_All.replace(new F_person(),true,true,new F_homepage());
				break;
				
			case R.id.button_addressedit_new:
				A_All.replace(new Fpp_editAddress2(), this);
				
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
		if ("getMyAllAddress".equals(flag) )
		{
			if(json != null){
				// getJSONArray and each getString throw JSONException if a key is missing. That
				// ends the loop with the earlier entries already added but no notify call. Server
				// rows follow the cached ones: with 3 cached and 2 returned, the list shows 5
				// rows.
				JSONArray data = json.getJSONArray("data");
				
				int num = data.length();
				for(int a = 0;a < num;a++){
					JSONObject aa = data.getJSONObject(a);
					String id = aa.getString("ID");
					String areaId = aa.getString("AREA_ID");
					String cityId = aa.getString("CITY_ID");
					String province = aa.getString("PROVINCE_ID");
					String cityName = aa.getString("cityName");
					String provinceName = aa.getString("provinceName");
					String areaName = aa.getString("countiesName");
					String userId = aa.getString("USER_ID");
					String detail = aa.getString("ADDRESS");
					String recipient = aa.getString("RECIPIENT");
					String telephone = aa.getString("TELEPHONE");
					
					Address address = new Address().set(id, userId, recipient, telephone, areaId, areaName, cityId, cityName, province, provinceName, detail);
					list_data.add(address);
				}
				adapter.notifyDataSetChanged();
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
}
