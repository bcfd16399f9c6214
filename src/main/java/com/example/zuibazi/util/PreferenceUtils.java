package com.example.zuibazi.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** Values and string lists kept in SharedPreferences. */
public class PreferenceUtils {
	private static final String NAME = "config";

	public static String getValue(Context context, String key, String defValue) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void setValue(Context context, String key, String value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static List<String> readListString(Context context, String file, String key) {
		String json = context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
		if (json == null) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static void writeListString(Context context, String file, String key, List<String> list) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		editor.putString(key, new JSONArray(list).toString()).commit();
	}

	public static void cleanListString(Context context, String file, String key, List<String> list) {
		writeListString(context, file, key, list);
	}
}
