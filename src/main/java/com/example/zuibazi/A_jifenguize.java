package com.example.zuibazi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Points rules: a plain page of text.
 */
public class A_jifenguize extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_jifenguize);
	}
}
