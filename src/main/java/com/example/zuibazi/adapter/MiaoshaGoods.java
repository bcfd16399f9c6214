/*
 * Holds one listed item's display fields as strings, including a countdown in remain_time that
 * oneSecond lowers across a whole list. The set method refills an existing instance and returns
 * it, so one object can be reused in a chain.
 */
package com.example.zuibazi.adapter;

import java.util.List;

public class MiaoshaGoods {
	public String goodsId;
	public String name;
	public String price;
	public String img;
	public String content;
	public String views; // 浏览量
	public String remain_time;

	public boolean is_canClick = true;

	public MiaoshaGoods() {
	}

	public MiaoshaGoods(String goodsId, String name, String price, String img, String content, String views,
			String remain_time) {
		this.goodsId = goodsId;
		this.name = name;
		this.price = price;
		this.img = img;
		this.content = content;
		this.views = views;
		this.remain_time = remain_time;
	}

	public MiaoshaGoods set(String id, String name, String price, String img, String content, String views,
			String remain_time) {
		goodsId = id;
		this.name = name;
		this.price = price;
		this.img = img;
		this.content = content;
		this.views = views;
		this.remain_time = remain_time;

		return this;
	}

	/**
	 * Meant to be called once per tick, and is_onlytimer must be at least as long as the list. It
	 * returns true only if no item still had a positive value, so an empty list gives true.
	 */
	public static boolean oneSecond(List<MiaoshaGoods> list_data, int[] is_onlytimer) {
		boolean is_allFinished = true; // 全部完成
		long time = 0;
		for (int i = 0; i < list_data.size(); i++) {
			time = Long.parseLong(list_data.get(i).remain_time);
			if (time > 0) {
				// A value below 1000 goes negative here: "500" becomes "-500", and the next call
				// clamps it to "0".
				time = time - 1000;
				list_data.get(i).remain_time = time + "";
				is_allFinished = false;
				is_onlytimer[i] = 1;
			} else {
				list_data.get(i).remain_time = "0";
				if (is_onlytimer[i] != -1) {
					is_onlytimer[i] = 1;
				}
			}
		}
		return is_allFinished;
	}

}
