/*
 * Holds the server endpoint names and sends form-encoded POST requests off the main thread,
 * handing each response to a caller's Handler. A caller passes an endpoint constant as FLAG plus a
 * U_Param. http turns its map into name/value pairs. post starts a new thread that can sleep
 * first, posts to base_url plus FLAG, and sends a Message whose Bundle holds the response under
 * "value" and the endpoint under "flag". The "flag" entry lets one Handler tell replies from
 * several requests apart. A separate helper starts a phone call for a number.
 */
package com.example.zuibazi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import com.example.zuibazi.util.HttpUtil;
import org.apache.http.message.BasicNameValuePair;

public class U_http {
	/**
	 * The system property "zuibazi.base_url" can replace this default. Every request URL is this
	 * prefix followed directly by an endpoint name, so the prefix has to end with a slash.
	 */
	public static final String base_url = System.getProperty("zuibazi.base_url", "http://203.0.113.10:80/DelicacyRemark/appIndex/");
	public static final String ShareUrl="http://www.share-site.example/";

	/**
	 * Each constant is the last path segment added to base_url. Some endpoints have two constants
	 * with the same value, for example addAddress and AddAddress, or userLogin and UserLogin, so
	 * either spelling reaches the same path.
	 */
	public static final String GetNavSlidePic="getNavSlidePic";
	public static final String GetGoodsByCreateTime="getGoodsByCreateTime";
	public static final String GetGoodsDetail="getGoodsDetail";
	public static final String GetThemes="getThemes";
	public static final String GetThemeSubs="getThemeSubs";
	
	
	public static final String GetMyIntegral="getMyIntegral";
	public static final String GetMyIntegralRecord="getMyIntegralRecord";
	public static final String GetIntegralGoods="getIntegralGoods";
	public static final String GetRecordCount="getRecordCount";
	public static final String ConfirmAward="confirmAward";
	public static final String GetAward="getAward";
	
	public static final String SearchByKeyWords="searchByKeyWords";
	public static final String GetSecondsKillGoods="getSecondsKillGoods";
	
	public static final String UserRegister="userRegister";
	public static final String userLogin="userLogin";
	public static final String keyToRegisttgister="keyToRegisttgister";
	public static final String addAddress="addAddress";
	public static final String editAddress="editAddress";
	public static final String deleteAddress="deleteAddress";
	public static final String getMyAllAddress="getMyAllAddress";
	public static final String getPrepayId="getPrepayId";
	public static final String updateUserNickName="updateUserNickName";
	public static final String updateSex="updateSex";
	public static final String updateBirthDay="updateBirthDay";
	public static final String isCollection="isCollection";
	public static final String saveOrCancelMyCollection="saveOrCancelMyCollection";
	public static final String getCollectionList="getCollectionList";

	public static final String getExpressList = "getExpressList";
	//添加评论
	public static final String addComments="addComments";
	//获取评论
	public static final String getCommentsList="getCommentsList";
	//获取商品评论的个数
	public static final String getCommentsCount="getCommentsCount";
	//获取合作认证信息
	public static final String getAuth="getAuth";
	//添加合作认证信息
	public static final String addAuth="addAuth";
	//是否已合作认证
	public static final String isAuth="isAuth";
	//获取用户优惠劵的数量
	public static final String getMyCoupons="getMyCoupons";
	//提交订单
	public static final String submitOrder="submitOrder"; 
	//获取订单列表
	public static final String getOrderList="getOrderList"; 
	//确认收货
	public static final String confirmOrder="confirmOrder"; 
//	提交个人的意见反馈信息

	public static final String saveFeedBackMsg="saveFeedBackMsg";
	//	获取我的奖励记录

	public static final String getMyAwardRecord="getMyAwardRecord";
//	添加退货信息

	public static final String addGoodsReturn="addGoodsReturn";
	//	查询退货的退货订单


	public static final String getRefundOrderList="getRefundOrderList";
	//	积分兑换

	public static final String exchangeGoods="exchangeGoods";

	//	获取用户的优惠劵

	public static final String getPersonCoupons="getPersonCoupons";


	public static final String GetSons="getSons";

	public static final String GetMyAllAddress="getMyAllAddress";

	public static final String EditAddress="editAddress";

	public static final String DeleteAddress="deleteAddress";

	public static final String AddAddress="addAddress";

	public static final String ForgetPassword="forgetPassword";
	public static final String UpdatePassword="updatePassword";

	public static final String GetFriends="getFriends";

	public static final String SignUp="signup";
	public static final String UserLogin="userLogin";
	public static final String VerifyAddressbook="verifyAddressbook";

	public static final String GetAddressApplyList="getAddressApplyList";

	public static final String GetReceiveApplyList="getReceiveApplyList";

	public static final String SendApply="sendApply";

	public static final String AgreeApply="agreeApply";

	public static final String RefuseApply="refuseApply";




	public static void call(String tel, Context c) {
		// intern() returns the canonical instance, so the reference comparison with the literal ""
		// holds exactly when the trimmed number is empty. Null, empty and whitespace-only numbers
		// all go to the toast branch.
		if(tel != null&& tel.trim().intern() != ""){
			Log.e("call方法", "有号码"+tel+"有号码");
			Intent phone_intent=new Intent();  //打电话
			// The CALL action dials at once rather than opening the dialer, and Android only
			// allows it with the CALL_PHONE permission.
			phone_intent.setAction("android.intent.action.CALL");
			phone_intent.setData(Uri.parse("tel:"+tel));
			c.startActivity(phone_intent);
		}else{
			Toast.makeText(c, "暂时无可拨打号码", Toast.LENGTH_SHORT).show();
			Log.e("call方法", "无号码");
		}
	}

	public static void http(Handler handler,String FLAG,U_Param param){
		// Sends with no delay.
		http(handler,FLAG,param,0);
	}
	/**
	 *@param handler 处理器
	 *@param FLAG 请求地址，应该为这个类的String常量
	 *@param param 请求参数，应为U_Param的实例
	 */
	public static void http(Handler handler,String FLAG,U_Param param,int second){
		// A null param gives an empty list, so the request is still posted, just with no form
		// fields.
		List<NameValuePair> list=new ArrayList<NameValuePair>();
		if(param!=null){
		//将param传入的参数放入list中，在post方法中使用
		Iterator<String> iterator=param.map.keySet().iterator();
		while (iterator.hasNext()) {
			String key=iterator.next();
			list.add(new BasicNameValuePair(key,param.map.get(key)));
			Log.e("来自http方法","参数名"+key+"参数值"+param.map.get(key));
		}
		}
		// post returns as soon as its thread starts, so the log line below runs before any
		// response arrives.
		post(handler,list,FLAG,second);
		Log.e("来自http方法","flag"+FLAG);
	}
	
	
	void createMap(){
	}
	/**
	 * Each call starts a new thread, so replies can reach the handler in a different order from
	 * the calls.
	 */
	private static void post(final Handler handler,final List<NameValuePair> list,final String FLAG,final int second){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Thread.sleep counts milliseconds, so a value of 500 delays the request by
					// half a second. If the thread is interrupted, the request is sent right away.
					Thread.currentThread().sleep(second);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String responseStr=HttpUtil.getResponseWithPOST(base_url+FLAG, list);
				// With a null handler the response is still fetched, but it is only logged.
				if(handler==null){
					Log.e("flag为"+FLAG,"handler为空"+(handler==null));
				}else{
					// sendMessage queues the message, so handleMessage runs on the thread of the
					// handler's Looper, not on this worker thread.
					Message message=handler.obtainMessage();
					Bundle bundle=new Bundle();
					bundle.putString("value", responseStr);
					Log.e("flag为"+FLAG, responseStr);
					bundle.putString("flag", FLAG);
					message.setData(bundle);
					handler.sendMessage(message);
				}
				
			}
			
		}).start();

	}

}
