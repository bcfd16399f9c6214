package com.example.zuibazi.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** For input fields: the hint goes while a field has focus and comes back when it leaves; the keyboard follows focus. */
public class ET_OnFocusChangeListener implements View.OnFocusChangeListener {
	Context context;

	public ET_OnFocusChangeListener(Context context) {
		this.context = context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText et = (EditText) v;
		if (hasFocus) {
			et.setTag(et.getHint());
			et.setHint("");
		} else if (et.getTag() != null) {
			et.setHint((CharSequence) et.getTag());
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}
