/*
 * Records the chosen goodId in a static field, then starts A_gthird, so the id is set before that
 * activity launches.
 */
package com.example.zuibazi;

import android.content.Context;
import android.content.Intent;

public class U_constant {
	public static String GoodId_now;// 当前进入的goodId
	
	public static void jumpGthird(String GoodId,Context activity){
		U_constant.GoodId_now=GoodId;
		activity.startActivity(new Intent(activity,A_gthird.class));
	}
}
