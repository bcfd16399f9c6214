package com.example.zuibazi;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.example.zuibazi.view.CityPop;

/**
 * Region picker dialog of the old address screen. Save keeps the picked names and zip code in the
 * static fields, sends message 1 to the handler and closes.
 */
public class U_addressDialog {
	public static String mCurrentProviceName;
	public static String mCurrentCityName;
	public static String mCurrentDistrictName;
	public static String mCurrentZipCode;

	public static void set(Context context, final Handler handler) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		final CityPop.Picker picker = new CityPop.Picker(context);
		dialog.setContentView(picker);
		picker.close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		picker.save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentProviceName = picker.provinceName();
				mCurrentCityName = picker.cityName();
				mCurrentDistrictName = picker.districtName();
				mCurrentZipCode = picker.zipCode();
				handler.sendEmptyMessage(1);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
