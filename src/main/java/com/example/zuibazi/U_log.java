/*
 * Logs a message only when the given class is in the permit list, using the class's full name as
 * the tag. Messages from classes not on the list are dropped without output.
 */
package com.example.zuibazi;

import android.util.Log;

public class U_log {
	private static Class<?>[] permit={U_log.class};

	public U_log(){

	}
	public static void e(Class<?> clas,String words){
		boolean is_exist_boolean=is_exist(clas);
		if (is_exist_boolean) {
			Log.e(clas.getName(), words);
		}
	}
	/**
	 * A linear scan using equals, so a match needs the very same loaded Class object.
	 */
	private static boolean is_exist(Class<?> clas){
		for (int i = 0; i < permit.length; i++) {
			if (permit[i].equals(clas)) {
				return true;
			}
		}
		return false;
	}
}
