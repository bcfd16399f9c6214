/*
 * Keeps a cart as one static list shared by every caller, with one entry per goodsId and a running
 * subtotal stored as a float string. Adding goods whose id is already in the list raises that
 * entry's quantity instead of adding a new entry. The totals count only the entries whose
 * is_choose is set.
 */
package com.example.zuibazi.adapter;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ShopCarGoods {
	public String goodsId;
	public String littlecount; // 商品小计
	String name;
	public String price;
	public String img;
	public int num; // 商品数量
	int index; // 商品在购物车list中的位置
	public boolean is_choose; // 是否选中此商品
	static private List<ShopCarGoods> list_data = new ArrayList<ShopCarGoods>(5); // static，所有ShopCar数据源
	static boolean is_allSelect = false; // 是否全选

	/**
	 * The quantity starts at 1, so the subtotal starts as the parsed price, e.g. "12.5" gives
	 * "12.5". A null price leaves "0".
	 */
	ShopCarGoods(String goodsId, String name, String price, String img, int index) {
		this.littlecount = "0";
		this.goodsId = goodsId;
		this.name = name;
		this.price = price;
		this.img = img;
		this.index = index;
		num = 1;
		if (price != null) {
			littlecount = (num * Float.parseFloat(price)) + ""; // 初始化小计为price*num
		}
	}

	/**
	 * Recomputes the subtotal from the stored price, e.g. price "3" with newnum 4 gives "12.0".
	 */
	ShopCarGoods updateNum(int newnum) {
		num = newnum;
		littlecount = (num * Float.parseFloat(price)) + ""; // 更新小计为price*num
		return this;
	}

	/**
	 * A match updates the subtotal from the price passed in, not the stored one: num 1 and price
	 * "3" become num 2 and "6.0". A new entry takes the current list size as its index.
	 */
	public static List<ShopCarGoods> addGoods(String goodsId, String name, String price, String img) {
		boolean flag = false;

		// 当加入已有商品时，更新已有商品的数量和小计
		for (ShopCarGoods scg : getList_data()) {
			if (scg.goodsId.equals(goodsId)) {
				scg.num++;
				scg.littlecount = (scg.num * Float.parseFloat(price)) + "";
				flag = true;
			}
		}
		if (!flag) { // 加入新商品到列表中
			int index = getList_data().size();
			ShopCarGoods scg = new ShopCarGoods(goodsId, name, price, img, index);
			getList_data().add(scg);
		}

		return getList_data();
	}

	/**
	 * Removes by list position, and a position out of range throws IndexOutOfBoundsException.
	 */
	public static List<ShopCarGoods> deleteGoods(int index) {
		getList_data().remove(index);
		return getList_data();
	}

	public static List<ShopCarGoods> allSelect(boolean flag) {

		for (ShopCarGoods scg : getList_data()) {
			scg.is_choose = flag;
		}
		return getList_data();

	}

	/**
	 * Sums the subtotals of the chosen entries: chosen "6.0" and "2.5" give "8.5", and no chosen
	 * entry gives "0.0".
	 */
	public static String bigCount() {
		float bigcount = 0;
		for (ShopCarGoods scg : getList_data()) {
			if (scg.is_choose)
				bigcount += Float.parseFloat(scg.littlecount);
		}
		Log.e("bigcount计算", bigcount + "");
		return bigcount + "";
	}

	/**
	 * Counts the chosen entries, not their quantities, so one entry with num 3 counts as 1.
	 */
	public static String bigNum() {
		int bigcount = 0;
		for (ShopCarGoods scg : getList_data()) {
			if (scg.is_choose)
				bigcount++;
		}
		return bigcount + "";
	}

	public static List<ShopCarGoods> getList_data() {
		return list_data;
	}

	/**
	 * Replaces the shared list, so every later static call works on the new one.
	 */
	public static void setList_data(List<ShopCarGoods> list_data) {
		ShopCarGoods.list_data = list_data;
	}

}
