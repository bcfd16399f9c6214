/*
 * Personal-centre screen: shows the cached portrait and nickname, and turns taps on its rows into
 * activity launches or fragment swaps through A_All.replace. onClick switches on the ids of the
 * views fetched through U_init, which is given this fragment as the click listener; the cart row
 * gets its own listener instead. A BroadcastReceiver is registered in onCreate and unregistered in
 * onDestroy. While registered, it reloads the portrait and name from U_spf whenever the
 * "F_Person.changeImage" action arrives, so other screens can refresh this one without rebuilding
 * it.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zuibaizi.fragment.F_denlu;
import com.example.zuibazi.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class F_person  extends Fragment implements android.view.View.OnClickListener,I_handleMsg{
	ImageView iv_back;
	ImageView[] dots = new ImageView[6];
	ImageView[] lunbo_imgs= new ImageView[6];
	CircleImageView iv_portrait;
	U_init uinit;
	U_Handler handler;
	TextView tv_name ;
	View linear_address,linear_attentionGoods,linear_awardRecord,linear_orderManage,rl_infoAhead;
	View linear_feedback,linear_linkus,linear_identify,linear_tuihuanState;
	Button btn_quit;
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
		// The action string must match both the sender's broadcast and the check in onReceive.
		// Registration here pairs with the unregister call in onDestroy.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("F_Person.changeImage");
		getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	
	/**
	 * The cart row does not go through onClick; the anonymous listener set in onCreateView opens
	 * A_gouwuche.
	 */
	LinearLayout cat;
	
	public View onCreateView(android.view.LayoutInflater inflater,android.view.ViewGroup container,Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.f_person, container,false);
		uinit=new U_init(view, this);
		cat=(LinearLayout)view.findViewById(R.id.cat);
		iv_back=(ImageView)uinit.initView(R.id.imageView_back);
		cat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(),A_gouwuche.class));
			}
		});
		iv_portrait=(CircleImageView)uinit.initView(R.id.imageView_person_portrait);
		// A null URL or nickname leaves the view as the layout defines it, rather than clearing
		// it.
		String url=U_spf.getPortrait(getActivity());
		if(url!=null)
		{
			U_tool.uil_load(url, iv_portrait);
		}
		tv_name=(TextView) uinit.initView(R.id.textView_person_name, false);
		String name=U_spf.getNickName(getActivity());
		if(name!=null)
		{
			tv_name.setText(name);
		}
		
		rl_infoAhead=uinit.initView(R.id.rl_person_info_ahead);
		linear_linkus=(LinearLayout)uinit.initView(R.id.linear_person_linkus);
		linear_identify=(LinearLayout)uinit.initView(R.id.linear_person_identify);
		linear_orderManage=(LinearLayout)uinit.initView(R.id.linear_person_ordermanage);
		linear_attentionGoods=(LinearLayout)uinit.initView(R.id.linear_person_attention_goods);
		linear_address=(LinearLayout)uinit.initView(R.id.linear_person_address);
		linear_tuihuanState=(LinearLayout)uinit.initView(R.id.linear_person_tuihuanstate);
		linear_awardRecord=(LinearLayout)uinit.initView(R.id.linear_person_award_record);
		linear_feedback=(LinearLayout)uinit.initView(R.id.linear_person_feedback);
		
		btn_quit=(Button) uinit.initView(R.id.button_person_quit);
		// The handler routes replies to handle_before and handle_json. This screen sends no
		// requests in this class, and handle_json is empty.
		handler=new U_Handler(this);
		return view;
		
	}
	/**
	 * Rows backed by activities use startActivity, and the rest swap fragments with A_All.replace.
	 * Each overload of replace receives different extra arguments here, such as a flag, this
	 * fragment or a new F_person.
	 */
	public void onClick(View v) {
		switch (v.getId()) 
		{
			case R.id.imageView_back://返回到首页
				A_All.replace(new F_homepage(),true);
				break;
				case R.id.rl_person_info_ahead: //编辑个人信息页面
					startActivity(new Intent(getActivity(),Fp_editPersonalInfo.class));
					break;
			case R.id.linear_person_ordermanage://订单列表
				startActivity(new Intent(getActivity(),OrderListAct.class));
				break;
				case R.id.linear_person_tuihuanstate:
					startActivity(new Intent(getActivity(),Fp_tuihuanManage.class));
					break;
			case R.id.linear_person_attention_goods: //关注的产品
				A_All.replace(new Fp_attentionGoods(), this);
				break;
			case R.id.linear_person_address://地址管理界面
				startActivity(new Intent(getActivity(),AddressListAct.class));
				break;
			case R.id.linear_person_identify://实名认证
				startActivity(new Intent(getActivity(),AuthenticationAct.class));
				break;
			case R.id.linear_person_award_record://获奖记录
				A_All.replace(new Fp_zhongjiangjilu(), new F_person());
				break;
			case R.id.linear_person_feedback: //我要反馈
				U_Dialog dialog=new U_Dialog();
				dialog.dialog_feedback(getActivity());
				break;
			case R.id.linear_person_linkus://联系我们
				U_Dialog.dialog_linkus(getActivity());
				Log.e("linear_person_linkus", "linear_person_linkus");
				break;
			case R.id.button_person_quit: //退出登录
				// Logout writes "-1" as the user id and deletes the cached portrait and nickname,
				// so the next screen that reads U_spf finds none. It then ends the Umeng analytics
				// profile and shows F_denlu.
				U_spf.setUserId(getActivity(), "-1");
				U_spf.deletePortrait(getActivity());
				U_spf.deleteNickName(getActivity());
				//友盟注销
				MobclickAgent.onProfileSignOff();
				A_All.replace(new F_denlu());
				break;
		default:
			break;
		}
	}
	public boolean handle_before(Message msg) {
		return true;
	}

	public void handle_json(String flag, JSONObject json) throws JSONException {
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
		// getActivity() must still return the host here. Without this call, the receiver
		// registered in onCreate would stay registered on the activity after the fragment is gone.
		getActivity().unregisterReceiver(mBroadcastReceiver);

	}
	/**
	 * Opens AA_Rong and replaces the default transition with the platform slide-in-left and
	 * slide-out-right animations.
	 */
	void toRong()
	{
		startActivity(new Intent(getActivity(), AA_Rong.class));
		getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
		
	}
	/**
	 * The receiver rereads the stored values instead of taking them from the intent, so the sender
	 * must save them to U_spf before broadcasting.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("F_Person.changeImage")) {
				String url=U_spf.getPortrait(getActivity());
				if(url!=null)
				{
					U_tool.uil_load(url, iv_portrait);
				}
				String name=U_spf.getNickName(getActivity());
				if(name!=null)
				{
					tv_name.setText(name);
				}
			}
		}
	};
}
