/*
 * Defines a GridView whose height is measured with a very large AT_MOST limit, so it reports the
 * full height of its content and shows every row inside a scrolling parent. Its three touch
 * overrides only log DOWN, MOVE and UP under TAG and then hand the event to GridView, so touch
 * handling is unchanged.
 */
package com.example.zuibazi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 
 * @ Description: 自定义重写onMeasure的Gridview
 * 
 */

public class CustomGridView extends GridView {

	private static final String TAG = "CustomGridView";

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is about the
	 * largest size that fits in the remaining 30 bits.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 注意：以下仅针对竖向的Gridview有用
		// mExpandSpec使得GridView在高度是WARP_CONTENT的情况下，自定义的控件依然可以产生滚动条，
		// 这样就可以解决由于对布局文件里的ListView使用wrap_content而未显示完元素的bug
		int mExpandSpec = MeasureSpec
				.makeMeasureSpec(
						Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST);
		// Only the height spec is replaced; the width spec passes through as given.
		super.onMeasure(widthMeasureSpec, mExpandSpec);
	}

	// 只是几个方法的调用过程(用TAG标出)

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		int action = ev.getAction();
		// getAction() also carries pointer index bits, so multi-touch pointer events match none of
		// these cases and go unlogged.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.i(TAG, "RTButton---dispatchTouchEvent---DOWN");
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i(TAG, "RTButton---dispatchTouchEvent---MOVE");
			break;
		case MotionEvent.ACTION_UP:
			Log.i(TAG, "RTButton---dispatchTouchEvent---UP");
			break;
		}
		// The result of GridView's own dispatch is returned, so logging never changes which view
		// consumes the event.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.i(TAG, "RTButton---onInterceptTouchEvent---DOWN");
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i(TAG, "RTButton---onInterceptTouchEvent---MOVE");
			break;
		case MotionEvent.ACTION_UP:
			Log.i(TAG, "RTButton---onInterceptTouchEvent---UP");
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.i(TAG, "RTButton---onTouchEvent---DOWN");
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i(TAG, "RTButton---onTouchEvent---MOVE");
			break;
		case MotionEvent.ACTION_UP:
			Log.i(TAG, "RTButton---onTouchEvent---UP");
			break;
		}
		return super.onTouchEvent(ev);
	}
}
