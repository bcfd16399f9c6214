/*
 * Sets up auto-scrolling banner carousels on a ViewFlow, with an image adapter for BannerItem
 * lists or a goods adapter for string lists. Both methods set the side buffer to the list size,
 * attach the indicator, select a stored start index and start a 3000 ms auto-flow timer. The
 * indexes and the Handler-based runnable are static, so every call shares them.
 */
package com.example.zuibazi.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.example.zuibazi.adapter.GoodsPagerAdapter;
import com.example.zuibazi.adapter.ImagePagerAdapter;
import com.example.zuibazi.bean.BannerItem;
import com.example.zuibazi.view.CircleFlowIndicator;
import com.example.zuibazi.view.ViewFlow;

import java.util.List;

public class UIHelper {

	private static Runnable runnable;
	/**
	 * Start index for banner carousels; startAutoFlow also advances and resets it.
	 */
	private static int current = 0;
	private static int goodsIndex = 0;
	public static boolean flag = true;

	public static void showBannerView(final Activity act, final Context context,
			final List<BannerItem> banners, ViewFlow viewFlow,
			CircleFlowIndicator indic) {
		// A null list skips all setup and leaves viewFlow untouched.
		if (banners != null) {
			ImagePagerAdapter imageAdapter = new ImagePagerAdapter(act, context,
					banners);
			viewFlow.setAdapter(imageAdapter);
			viewFlow.setmSideBuffer(banners.size());

			viewFlow.setFlowIndicator(indic);
			viewFlow.setSelection(current);
			viewFlow.setTimeSpan(3000);
			viewFlow.startAutoFlowTimer();
		}

	}

	public static void showBannerGoodsView(final Context context,
										   final List<String> banners, ViewFlow viewFlow,
										   CircleFlowIndicator indic) {
		if (banners != null) {
			GoodsPagerAdapter imageAdapter = new GoodsPagerAdapter(context,
					banners);
			viewFlow.setAdapter(imageAdapter);
			viewFlow.setmSideBuffer(banners.size());

			viewFlow.setFlowIndicator(indic);
			viewFlow.setSelection(goodsIndex);
			viewFlow.setTimeSpan(3000);
			viewFlow.startAutoFlowTimer();
		}

	}

	/**
	 * Created at class load with no Looper argument, so it posts to the Looper of the thread that
	 * loads the class.
	 */
	private static Handler handler = new Handler();

	private static void startAutoFlow(final ViewFlow viewFlow, final int size) {
		// Cancels any earlier loop and restarts at index 0, so only one runnable keeps reposting
		// itself.
		if (handler != null && runnable != null) {

			handler.removeCallbacks(runnable);
			current = 0;
		}

		runnable = new Runnable() {
			public void run() {
				// 一从第一张图，滑动到第二张图结束，从第二张滑动到第三张图开始，整个过程完整，这样才连贯
				// 获取当前位置是第几张图的位置
				if (current >= size) {
					current = 0;
					viewFlow.setSelection(current);
				} else
					viewFlow.snapToScreen(current++);

				handler.postDelayed(this, 3500);
			}
		};

		handler.postDelayed(runnable, 3500);
	}
}
