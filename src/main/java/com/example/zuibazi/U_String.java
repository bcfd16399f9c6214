/*
 * Small string helpers: a loose emptiness test, truncation with an ellipsis, and a null-safe
 * equality check.
 */
package com.example.zuibazi;

public class U_String {
	public static boolean isNull(String str){
		return ( str==null || "".equals(str) || " ".equals(str) || "null".equals(str));
	}

	public static String ignore(String param) {
		return ignore(param, 7);
	}
	public static String ignore(String param, int length) {
		// Cuts only strings longer than length. With length 7, abcdefghij becomes abcdefg...,
		// while a 7-character string is unchanged. param must not be null.
		if (param.length() >= (length + 1)) {
			param = param.substring(0, length) + "...";
		}
		return param;
	}



	/**
	 * 判断string是否为相同
	 */
	public static boolean isEqual(String t1,String t2){
		boolean flag = true;
		if (t1 != null) {
			if (!t1.equals(t2)) {
				flag = false;
			}
		} else {
			if (t2 != null) {
				flag = false;
			}
		}
		return flag;
	}
}
