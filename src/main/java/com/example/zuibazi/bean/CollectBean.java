package com.example.zuibazi.bean;

/**
 * One followed goods from getCollectionList.
 */
public class CollectBean {
	public String goods_id;
	public String goods_name;
	public String price;
	public String short_image;
}
