/*
 * Holds one favourited item; set fills every field but name and returns the same object for
 * chaining.
 */
package com.example.zuibazi.adapter;

public class FavorGoods {
	public String name;
	public String goodsId;
	public String imgurl;
	public String price ;
	public boolean is_favor ;
	FavorGoods set(String goodsId,String imgurl,String price,boolean is_favor  ){
		this.goodsId=goodsId;
		this.imgurl = imgurl;
		this.price=price;
		this.is_favor = is_favor;
		
		return this;
		
	}
	


	

}
