package com.example.zuibazi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.example.zuibazi.R;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;

/**
 * Region picker shown at the bottom of the screen: three wheels (province, city, district) read
 * from res/raw/province_data. Confirm hands the three names and the district's zip code to CityImp.
 */
public class CityPop extends PopupWindow {

	public interface CityImp {
		void onitemClick(String proviceCode, String cityCode, String districtCode, String zipcode);
	}

	public CityPop(Context context, final CityImp cityImp) {
		final Picker picker = new Picker(context);
		setContentView(picker);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		picker.close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		picker.save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cityImp.onitemClick(picker.provinceName(), picker.cityName(), picker.districtName(), picker.zipCode());
				dismiss();
			}
		});
	}

	/**
	 * 显示popupWindow
	 */
	public void showPopupWindow(View parent) {
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * The buttons (close, save) over the three wheels; also the body of U_addressDialog. Each wheel
	 * shows the entries under the one on its left.
	 */
	public static class Picker extends LinearLayout implements NumberPicker.OnValueChangeListener {
		public Button close, save;
		NumberPicker province, city, district;
		/** [{name, city: [{name, district: [{name, zipcode}]}]}] */
		JSONArray provinces;

		public Picker(Context context) {
			super(context);
			setOrientation(VERTICAL);
			setBackgroundColor(Color.WHITE);
			LinearLayout buttons = new LinearLayout(context);
			close = button(buttons, R.id.button_d_address_third_close, "取消");
			save = button(buttons, R.id.button_d_address_third_save, "确定");
			addView(buttons);
			LinearLayout wheels = new LinearLayout(context);
			province = wheel(wheels, R.id.id_province);
			city = wheel(wheels, R.id.id_city);
			district = wheel(wheels, R.id.id_district);
			addView(wheels);
			try {
				InputStream in = context.getResources().openRawResource(R.raw.province_data);
				provinces = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
				in.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			fill(province, provinces);
			onValueChange(province, 0, 0);
		}

		private Button button(LinearLayout parent, int id, String text) {
			Button button = new Button(getContext());
			button.setId(id);
			button.setText(text);
			parent.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			return button;
		}

		private NumberPicker wheel(LinearLayout parent, int id) {
			NumberPicker wheel = new NumberPicker(getContext());
			wheel.setId(id);
			wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
			wheel.setOnValueChangedListener(this);
			parent.addView(wheel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			return wheel;
		}

		/** Shows the names of the entries on the wheel, first one selected. */
		private void fill(NumberPicker wheel, JSONArray entries) {
			String[] names = new String[entries.length()];
			for (int i = 0; i < names.length; i++) {
				names[i] = entries.optJSONObject(i).optString("name");
			}
			wheel.setDisplayedValues(null);
			wheel.setMinValue(0);
			wheel.setMaxValue(names.length - 1);
			wheel.setDisplayedValues(names);
			wheel.setValue(0);
		}

		@Override
		public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
			if (wheel == province) {
				fill(city, cities());
			}
			if (wheel != district) {
				fill(district, districts());
			}
		}

		private JSONArray cities() {
			return provinces.optJSONObject(province.getValue()).optJSONArray("city");
		}

		private JSONArray districts() {
			return cities().optJSONObject(city.getValue()).optJSONArray("district");
		}

		public String provinceName() {
			return provinces.optJSONObject(province.getValue()).optString("name");
		}

		public String cityName() {
			return cities().optJSONObject(city.getValue()).optString("name");
		}

		public String districtName() {
			return districts().optJSONObject(district.getValue()).optString("name");
		}

		public String zipCode() {
			return districts().optJSONObject(district.getValue()).optString("zipcode");
		}
	}
}
