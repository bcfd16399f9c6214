/*
 * Collects request form fields into a string map through chained setters, each putting one or more
 * fields and returning this. Keys come from the constants here or from literals in the address
 * methods. Setting a key again replaces its earlier value, so the last call wins; for example
 * sendApply followed by applyId keeps the second applyId.
 */
package com.example.zuibazi;

import android.content.Context;

import java.util.HashMap;

public class U_Param {
	// key
	static final String P_Password = "password";

	static final String P_Telephone = "telephone";
	static final String P_FriendId = "friendId";
	static final String P_Referrer = "referrer";
	static final String P_UserId = "userId";
	static final String P_Keyword = "keyword";
	static final String P_ApplyId = "applyId";
	static final String P_Reason = "reason";
	static final String P_Page = "page";
	static final String P_Code = "code";
	static final String P_ThemeId = "themeId";
	static final String P_awardId = "awardId";
	static final String P_goodId = "goodId";
	static final String P_telephones = "telephones";


	// 表单
	HashMap<String, String> map = new HashMap<String, String>(5);
	int size = map.size();
	public U_Param() {
		if (map == null) {
			map = new HashMap<String, String>(5);
		}
	}

	// 申请
	public U_Param applyId(String value) {
		map.put(P_ApplyId, value);
		return this;
	}
	public U_Param sendApply(String userId, String applyId, String reason) {
		map.put(P_UserId, userId);
		map.put(P_ApplyId, applyId);
		map.put(P_Reason, reason);
		return this;
	}
	public U_Param agreeApply(String userId, String applyId, String friendId) {
		map.put(P_UserId, userId);
		map.put(P_ApplyId, applyId);
		map.put(P_FriendId, friendId);
		return this;
	}
	public U_Param refuseApply(String userId, String applyId) {
		map.put(P_UserId, userId);
		map.put(P_ApplyId, applyId);
		return this;
	}

	// 通讯录
	public U_Param telephones() {
		// Stores the whole contact list as one field, the toString form of U_contacts.jsons.
		map.put(P_telephones, U_contacts.jsons.toString());
		return this;
	}
	public U_Param tel(String value) {
		map.put(P_Telephone, value);
		return this;
	}

	// 点赞
	public U_Param goodId(String value) {
		map.put(P_goodId, value);
		return this;
	}

	public U_Param pas(String value) {
		map.put(P_Password, value);
		return this;
	}
	public U_Param code(String value) {
		map.put(P_Code, value);
		return this;
	}
	public U_Param themeId(String value) {
		map.put(P_ThemeId, value);
		return this;
	}
	public U_Param awardId(String value) {
		map.put(P_awardId, value);
		return this;
	}

	public U_Param userId(String value) {
		map.put(P_UserId, value);
		return this;
	}
	/**
	 * Reads the stored user id through U_spf instead of taking it from the caller.
	 */
	public U_Param userId(Context context) {
		// 本地读取
		map.put(P_UserId, U_spf.getUserId(context));
		return this;
	}
	public U_Param keyword(String value) {
		map.put(P_Keyword, value);
		return this;
	}
	public U_Param page(String value) {
		map.put(P_Page, value);
		return this;
	}
	public U_Param ref(String value) {
		map.put(P_Referrer, value);
		return this;
	}
	/**
	 * Same fields as a_addAddress plus id, which names the address to change.
	 */
	public U_Param a_editAddress(String id, String userId, String name,
			String provinceId, String cityId, String areaId, String address, String phone) {
		map.put("id", id);
		map.put(P_UserId, userId);
		map.put("name", name);
		map.put("provinceId", provinceId);
		map.put("cityId", cityId);
		map.put("areaId", areaId);
		map.put("address", address);
		map.put("phone", phone);
		return this;
	}
	public U_Param a_addAddress(String userId, String name, String provinceId,
			String cityId, String areaId, String address, String phone) {
		map.put(P_UserId, userId);
		map.put("name", name);
		map.put("provinceId", provinceId);
		map.put("cityId", cityId);
		map.put("areaId", areaId);
		map.put("address", address);
		map.put("phone", phone);
		return this;
	}

}
