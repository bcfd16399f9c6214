package com.example.zuibazi.bean;

/**
 * One goods row of searchByKeyWords: views is the view count, image a picture URL.
 */
public class GoodsBean {
	public String id;
	public String name;
	public String price;
	public String image;
	public String views;
}
