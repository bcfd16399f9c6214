package com.example.zuibazi;

import android.annotation.SuppressLint;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class U_time {

	//将毫秒时间转为日期
	 @SuppressLint("SimpleDateFormat")
	public static String format(long miles){
		    SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
		    return sf.format(new Date(miles));
	 }

	/**
	 * 用于格式化时间，格式为空时使用yyyy-MM-dd HH:mm:ss
	 */
	public static String format(long miles, String defaultFormat){
		String format= "yyyy-MM-dd HH:mm:ss";
		if(!U_String.isNull(defaultFormat)){
			format=defaultFormat;
		}
			java.sql.Date ss= new Date(miles);
			SimpleDateFormat sdf = new SimpleDateFormat(format);
		return	sdf.format(ss);
	}
	
}
