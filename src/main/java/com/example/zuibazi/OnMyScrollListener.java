/*
 * Callback MyScrollLayout calls after a slow release, passing the current page.
 */
package com.example.zuibazi;

public interface OnMyScrollListener {
	public void OnShortClick(int whichScreen);// 低速抬起时视为一次点击，参数为当前屏
}
