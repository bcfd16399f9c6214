/*
 * Wraps the private SharedPreferences file longtime. String getters return an empty string when
 * nothing is stored, and setters commit each value at once. setfenshuxulie keeps a descending list
 * of scores under the keys fenshuxulie0, fenshuxulie1 and so on.
 */
package com.example.zuibazi;

import android.content.Context;
import android.content.SharedPreferences;

public class U_SP {// 管理长期有效数据
	SharedPreferences sp;

	int isfirst_start = 100;

	public U_SP(Context context) {
		this.sp = context.getSharedPreferences("longtime", Context.MODE_PRIVATE);
	}

	public String getstr_phonenum() {
		// 获取手机号
		return sp.getString("str_phonenum", "");
	}

	public void setstr_phonenum(String value) {
		SharedPreferences.Editor editor = sp.edit();// 获取编辑器
		editor.putString("str_phonenum", value);
		// commit writes synchronously before returning.
		editor.commit();
	}

	public String get_password() {
		// 获取密码
		return sp.getString("password", "");
	}

	public void set_password(String value) {
		SharedPreferences.Editor editor = sp.edit();// 获取编辑器
		editor.putString("password", value);
		editor.commit();
	}

	public String get_userid() {
		// 获取userid
		return sp.getString("userid", "");
	}

	public void set_userid(String value) {
		SharedPreferences.Editor editor = sp.edit();// 获取编辑器
		editor.putString("userid", value);
		editor.commit();
	}

	public String get_denlutoken() {
		// 获取登录时分配的token
		return sp.getString("denlutoken", "");
	}

	public void set_denlutoken(String value) {
		SharedPreferences.Editor editor = sp.edit();// 获取编辑器
		editor.putString("denlutoken", value);
		editor.commit();
	}

	public String getstr_token() {
		// 获取token
		return sp.getString("str_token", "");
	}

	public void setstr_token(String value) {
		SharedPreferences.Editor editor = sp.edit();// 获取编辑器
		editor.putString("str_token", value);
		editor.commit();
	}

	public void setstr_time(String str_time) {
		SharedPreferences.Editor editor = sp.edit();// 获取编辑器
		editor.putString("str_time", str_time);
		editor.commit();
	}

	public void setlong_time(long long_time) {
		SharedPreferences.Editor editor = sp.edit();// 获取编辑器
		editor.putLong("long_time", long_time);
		editor.commit();
	}

	/**
	 * Inserts a score and returns its 1-based rank. Position 0 is first set to bestscode. Reads go
	 * to sp, which doesn't see the editor's pending puts until commit, so the search and the shift
	 * both use the stored list. Example: stored 50 and 30, bestscode 50, score 40. The loop stops
	 * at position 1, 30 moves to fenshuxulie2, 40 goes to fenshuxulie1, and 2 is returned.
	 */
	public int setfenshuxulie(int dangqianfenshu) {
		SharedPreferences.Editor editor = sp.edit();// 获取编辑器
		int true_location = 0;
		editor.putInt("fenshuxulie0", sp.getInt("bestscode", 0));
		// 找到第一个不高于当前分数的位置
		while (dangqianfenshu < sp.getInt("fenshuxulie" + true_location, 0)) {
			true_location++;
		}
		// 其后的分数依次后移一位
		for (int i = true_location; sp.contains("fenshuxulie" + i); i++) {
			editor.putInt("fenshuxulie" + (i + 1), sp.getInt("fenshuxulie" + i, 0));
		}
		editor.putInt("fenshuxulie" + true_location, dangqianfenshu);
		editor.commit();
		return true_location + 1;
	}

}
