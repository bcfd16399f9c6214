package com.example.zuibazi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Coupon rules: a plain page of text.
 */
public class Youhuiguize extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhuiguize);
	}
}
