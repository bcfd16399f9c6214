/*
 * Stores the app's user state as strings in one SharedPreferences file named "info": login ids,
 * token, nickname, portrait, per-city addresses, a saved address list, search history and profile
 * fields. Every accessor goes through the private set and get, which open the file on first use
 * and keep it in a static field. Lists are stored as numbered keys plus a count key, so an entry
 * and its count are written together. getUserId also acts as a login gate.
 */
package com.example.zuibazi;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.example.zuibaizi.fragment.F_denlu;
import com.example.zuibazi.adapter.Address;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class U_spf {
	public static final String Token = "token";
	public static final String Id = "Id";
	public static final String Pas = "Pas";
	public static final String UserId = "UserId";
	public static final String Tel = "Tel";
	public static final String SousuoIndex = "SousuoIndex";
	public static final String NumSousuo = "NumSousuo";
	public static final String FriendsId = "friendsId";
	/**
	 * Cached copy of the search-history count. A value of -1 means it has not been read yet.
	 */
	static int num_sousuo_history = -1;

	static SharedPreferences spf_info = null;

	//外界访问spf

	public static void setId(Context context,String id){
		// Opens the file lazily, as set does, and writes the Id key directly.
		if (spf_info==null) {
			spf_info = context.getSharedPreferences("info", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = spf_info.edit();
		editor.putString(Id, id);
		// commit writes synchronously and blocks until the file is saved.
		editor.commit();
	}

	public static void setTel(Context context,String tel) {
		set(context, Tel, tel);
	}

	public static void setUserId(Context context,String userId){
		set(context,UserId,userId);
	}
	/**
	 * Whatever userId is passed, the stored id becomes the "-1" marker that getUserId treats as
	 * logged out.
	 */
	public static void deleteUserId(Context context,String userId){
		set(context,UserId,"-1");
	}
	public static String getUserId(Context context){
		String value = get(context, UserId, "-1");
		// "-1" is both the default and the logged-out marker. The toast and the replace call
		// happen and "-1" is still returned, so callers check the value themselves.
		if(value.equals("-1")){
			Toast.makeText(context, "您尚未登录\n请先登录", Toast.LENGTH_LONG).show();
			A_All.replace(new F_denlu(), context);

		}
		return value;
	}
	/**
	 * The same lookup without the toast or navigation, for checks that must stay silent.
	 */
	public static String isUserId(Context context){
		return get(context, UserId, "-1");
	}
	public static void addAllAddress(Context context,Address address) throws JSONException{
		// Entries are stored under allAddress0, allAddress1 and so on, with the count in
		// allAddressNum. With a count of 2, the next address goes to allAddress2 and the count
		// becomes 3.
		int num = Integer.parseInt(get(context, "allAddressNum", "0")) ;

		Log.e("存储第"+num+"个地址", "地址");
		JSONObject json = new JSONObject();
		json.put("ID",address.id);
		json.put("AREA_ID",address.areaId);
		json.put("CITY_ID",address.cityId);
		json.put("PROVINCE_ID",address.provinceId);
		json.put("cityName",address.cityName);
		json.put("provinceName",address.provinceName);
		json.put("countiesName",address.areaName);
		json.put("USER_ID",address.userId);
		json.put("ADDRESS",address.addressDetail);
		json.put("RECIPIENT",address.recipient);
		json.put("TELEPHONE",address.tel);
		set(context,"allAddress"+num,json.toString());
		num++;
		set(context,"allAddressNum",""+num);
	}
	public static List<Address> getAllAddress(Context context) throws JSONException{
		int num = Integer.parseInt(get(context, "allAddressNum", "0")) ;

		Log.e("获取"+num+"个地址", "地址");
		List<Address> list = new ArrayList<>();
		for (int i = 0; i < num; i++) {

			// A missing entry falls back to "{}". getString then throws JSONException for the
			// missing "ID" key, which ends the whole read.
			JSONObject json = new JSONObject(get(context, "allAddress" + i, "{}"));
			String ID = json.getString("ID");
			String AREA_ID = json.getString("AREA_ID");
			String CITY_ID = json.getString("CITY_ID");
			String PROVINCE_ID = json.getString("PROVINCE_ID");
			String cityName = json.getString("cityName");
			String provinceName = json.getString("provinceName");
			String countiesName = json.getString("countiesName");
			String USER_ID = json.getString("USER_ID");
			String ADDRESS = json.getString("ADDRESS");
			String RECIPIENT = json.getString("RECIPIENT");
			String TELEPHONE = json.getString("TELEPHONE");
			Address address = new Address()
					.set(ID, USER_ID, RECIPIENT, TELEPHONE, AREA_ID, countiesName, CITY_ID, cityName, PROVINCE_ID, provinceName, ADDRESS);
			list.add(address);

		}
		return list;
	}
	public static void setAddress(Context context,String city,String address){
		set(context, "address"+city, address);
	}
	public static String getAddress(Context context,String city){

		// Returns null when no address is saved for this city.
		return get(context, "address"+city, null);
	}


	public static void setNickName(Context context,String nickName){
		set(context,"nickname",nickName);
	}
	public static  void deleteNickName(Context context){
		set(context,"nickname","未登录");
	}

	public static String getNickName(Context context){
		return get(context,"nickname","未登录");
	}
	public static void setPortrait(Context context,String portrait){
		set(context,"portrait",portrait);
	}
	public static void deletePortrait(Context context){
		set(context,"portrait","drawable://2130837504");
	}
	public static String getPortrait(Context context){
		return get(context,"portrait","drawable://2130837504");
	}

	public static void setLastText(Context context,String id,String text){
		set(context,"lastText"+id,text);
		Log.e("设置最近文本"+text, "id"+id);
	}
	public static String getLastText(Context context,String id){
		String text = get(context,"lastText"+id,"");
		Log.e("获取最近文本"+text, "id"+id);
		return text;
	}

	public static void setToken(Context context,String token) {
		set(context, Token, token);
	}
	public static String getToken(Context context,String initValue) {
		return get(context, Token, initValue);
	}
	//搜索记录
	public static String[] getAllSousuo(Context context,String initValue) {
		int length = getNumSousuo(context, "0");
		String[] values = new String[length];
		for(int i =0 ;i < length;i++){
			// initValue fills any slot whose key is missing.
			values[length-1-i] = get(context, SousuoIndex+i, initValue);
			Log.e("来自getAllSousuo", "第"+i+"个搜索记录为"+values[length-1-i]);
		}
		return values;
	}
	public static void setNextSousuo(Context context,String keyword) {
		int num_sousuo = getNumSousuo(context, "0");
		// The count is read before it is incremented, so the keyword goes into the old count's
		// slot: with 4 entries it is stored at SousuoIndex4 and the count becomes 5. Repeated
		// keywords are stored again.
		addNumSousuo(context);
		set(context, SousuoIndex+num_sousuo, keyword);
	}
	public static int getNumSousuo(Context context,String initValue) {
		// After the first read the static copy is used, so NumSousuo changes made outside these
		// methods go unseen until the process restarts.
		if(num_sousuo_history==-1){
			num_sousuo_history = Integer.parseInt(get(context, NumSousuo, initValue));
		}
		return num_sousuo_history;
	}
	/**
	 * Only the count is reset. Old SousuoIndex keys stay in the file until new searches overwrite
	 * them.
	 */
	public static void deleteNumSousuo(Context context) {
		num_sousuo_history = 0 ;
		set(context, NumSousuo, "0");
	}
	public static void addNumSousuo(Context context) {
		num_sousuo_history = getNumSousuo(context, "0")+1;
		set(context, NumSousuo, ""+num_sousuo_history);
	}
	private static void set(Context context,String key,String value){
		if(spf_info==null){
			spf_info = context.getSharedPreferences("info", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = spf_info.edit();
		editor.putString(key, value);
		editor.commit();
	}


	/**
	 * initValue is returned when the key is absent, which lets each caller choose its own default,
	 * such as "-1", "0" or null.
	 */
	private static String get(Context context,String key,String initValue){
		if (spf_info==null) {
			spf_info = context.getSharedPreferences("info", Context.MODE_PRIVATE);
		}
		return spf_info.getString(key,initValue);
	}


	private static final String userAccountNumber = "userAccountNumber";
	private static final String userBirthTime ="userBirthTime";
	//用户账号的方法
	public static void  setuserAccountNumber(Context context,String number) {
		set(context, userAccountNumber, number);
	}
	public static void  deleteuserAccountNumber(Context context) {
		set(context, userAccountNumber, "");
	}
	public static String getuserAccountNumber(Context context) {
		return get(context, userAccountNumber, "");
	}





	//用户生日的方法
	public static void  setuserBirthTime(Context context,String birth) {
		set(context, userBirthTime, birth);
	}
	 public static void  deleteuserBirthTime(Context context) {
		 set(context, userBirthTime, "");
	 }
	 public static String getuserBirthTime(Context context) {
		 return get(context, userBirthTime, "");
	 }

}
