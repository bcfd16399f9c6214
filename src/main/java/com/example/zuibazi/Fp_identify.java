/*
 * Real-name form: binds seven text fields and two buttons through U_init, with this fragment as
 * the click listener. The OK button shows a progress dialog through U_Dialog; its I_dialog
 * callback then swaps back to F_person. handle_json reacts only to the "userLogin" flag: it stores
 * the returned id as the user id and opens the home page.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class Fp_identify extends Fragment implements android.view.View.OnClickListener,I_handleMsg
{
	
	ImageView iv_back ;
	Button btn_ok;
	EditText et_name;
	EditText et_id;
	EditText et_sex;
	EditText et_birthday;
	EditText et_contactWay;
	EditText et_email;
	EditText et_area;
	U_Handler handler;
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(android.view.LayoutInflater inflater,android.view.ViewGroup container,Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fp_identify, container,false);
		initView(view);
		handler=new U_Handler(this);
		return view;
		
	}
	
	void initView(View view)
	{
		U_init uinit = new U_init(view, this);
		iv_back=(ImageView)uinit.initView(R.id.imageView_back);
		et_name=(EditText)uinit.initView(R.id.editText_identify_name, false);
		et_id=(EditText)uinit.initView(R.id.editText_identify_id, false);
		et_sex=(EditText)uinit.initView(R.id.editText_identify_sex, false);
		et_birthday=(EditText)uinit.initView(R.id.editText_identify_birthday, false);
		et_contactWay=(EditText)uinit.initView(R.id.editText_identify_contact_way, false);
		et_email=(EditText)uinit.initView(R.id.editText_identify_email, false);
		et_area=(EditText)uinit.initView(R.id.editText_identify_area, false);
		btn_ok=(Button)uinit.initView(R.id.button_identify_ok);
		
		
	}
	
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.imageView_back:
				A_All.replace(new F_person());
				break;
				
			case R.id.button_identify_ok:
				// afterDialog runs when U_Dialog finishes with the dialog, replacing this screen
				// with a new F_person and passing false.
				U_Dialog.progressDialog(getActivity(), "实名认证完成", 5000, new I_dialog() {
					
					public void afterDialog() 
					{
						A_All.replace(new F_person(), false);
					}
				});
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
		// Flags other than "userLogin", and a null json, are ignored.
		if ("userLogin".equals(flag) )
		{
			if(json != null)
			{
				// If "data" or "id" is missing, getJSONObject or getString throws before the user
				// id is saved or the screen changes.
				String userId=json.getJSONObject("data").getString("id");
				U_spf.setUserId(getActivity(), userId);
				A_All.replace(new F_homepage());
			}
		}
		
	}
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		Log.e("f_zhuce", "onActivityCreated");		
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
