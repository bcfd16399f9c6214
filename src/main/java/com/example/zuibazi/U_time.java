/*
 * Formats epoch millisecond timestamps as date strings with SimpleDateFormat, using the device's
 * default time zone.
 */
package com.example.zuibazi;

import android.annotation.SuppressLint;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class U_time {

	//将毫秒时间转为日期
	 @SuppressLint("SimpleDateFormat")
	public static String format(long millis){
		    // A new formatter is built on each call, so calls from different threads never share
		    // one. In UTC, 0 gives "1970.01.01".
		    SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
		    return sf.format(new Date(millis));
	 }

	/**
	 * 用于格式化时间，格式为空时使用yyyy-MM-dd HH:mm:ss
	 */
	public static String format(long millis, String pattern){
		String format= "yyyy-MM-dd HH:mm:ss";
		// Any pattern that U_String.isNull rejects keeps the default format. An invalid pattern
		// makes SimpleDateFormat throw IllegalArgumentException.
		if(!U_String.isNull(pattern)){
			format=pattern;
		}
			java.sql.Date date= new Date(millis);
			SimpleDateFormat sdf = new SimpleDateFormat(format);
		return	sdf.format(date);
	}
	
}
