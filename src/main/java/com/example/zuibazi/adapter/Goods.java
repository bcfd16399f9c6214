/*
 * Holds one goods record, with a separate group of fields for each screen: grid, order management,
 * second-level list, home page, search and points exchange. Each builder method fills only its own
 * group and returns this, so it can be chained after new Goods(). The static sousuo wraps each
 * search string in its own Goods.
 */
package com.example.zuibazi.adapter;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Goods {
	public String goodId;
	/**changxin_grid**/
	public String changxin_grid_imgurl;
	public String changxin_grid_views;
	public String changxin_grid_price ;
	public String changxin_grid_name ;
//	订单库
	
	public String orderManage_num;
	public String orderManage_url1;
	public String orderManage_url2;
	public String orderManage_url3;
	public String orderManage_name;
	public String orderManage_state;
	public String orderManage_price;
	/**gsecond_item**/
	public String gsecond_item_content;
	public String gsecond_item_imgurl;
	public String gsecond_item_price;
	public String gsecond_item_name;
	public String gsecond_item_commentnum;
	/**homepage_content **/
	public String homepage_content_content;
	public String homepage_content_themeId;
	public String homepage_content_commentnum;
	/**
	 * Kept when homepage receives a null or empty imgurl.
	 */
	public String homepage_content_imgurl="drawable://2130837504";
	public String homepage_content_introduce;
	/**sousuoImg**/
	public String sousuogoods_views;
	public String sousuogoods_imgurl;
	public String sousuogoods_price;
	public String sousuogoods_name;

//	积分兑换
	public 	String[] name_price_views_imgurl_id;
	public Goods jifenduihuan(String name,String price,String  views,String imgurl){
		name_price_views_imgurl_id = new String[5];
		name_price_views_imgurl_id[0] = name;
		name_price_views_imgurl_id[1] = price;
		name_price_views_imgurl_id[2] = views;
		name_price_views_imgurl_id[3] = imgurl;
		if(imgurl!= null && !imgurl.equals("")){
			name_price_views_imgurl_id[3] = imgurl;
		}
		return this;
	}
	/**
	 * One Goods per string, in order; an empty array gives an empty list.
	 */
	public static List<Goods> sousuo(String[] s){
		List<Goods>	list_data = new ArrayList<Goods>();
		
		for(int i=0;i<s.length;i++){
			list_data.add(new Goods().sousuo(s[i]));
		}
      return	list_data;
	}
	public Goods sousuo(String s){
		name_price_views_imgurl_id = new String[1];
		name_price_views_imgurl_id[0] = s;
      return	this;
	}
	public Goods sousuogoods(String views,String price,String name,String imgurl ){
	 sousuogoods_views =views;
	 sousuogoods_price =price;
	 sousuogoods_name =name;
	 
	 // A null or empty imgurl leaves sousuogoods_imgurl as it was, which is null on a new object.
	 if(imgurl!= null && !imgurl.equals("")){
		 sousuogoods_imgurl =imgurl;
	 }
	 Log.e("参数为"+imgurl, "成员为"+homepage_content_imgurl);
	 
      return this;
		
	}

	public Goods homepage(String themeId,String content,
			String commentnum,String introduce ,String imgurl){
	  homepage_content_themeId=themeId;
		homepage_content_content =content;
		homepage_content_commentnum=commentnum;
		homepage_content_introduce=introduce;
		
	// Only a non-empty url replaces the default image.
	if(imgurl!= null && !imgurl.equals("")){
		homepage_content_imgurl= imgurl;
	}
	Log.e("参数为"+imgurl, "成员为"+homepage_content_imgurl);
	return this;
	}
	public Goods gsecond(String name,String content,String img,
			String commentnum,
			String price,String goodId){
		gsecond_item_imgurl=img;
		gsecond_item_content=content;
		gsecond_item_price=price;
		gsecond_item_name=name;
		gsecond_item_commentnum=commentnum;
		// goodId is shared by every group, so gsecond and changxin overwrite each other's value.
		this.goodId = goodId;
      return this;
		
	}
	public Goods changxin(String name,String views,String price ,String imgurl,String goodId){
		
		changxin_grid_imgurl=imgurl;
		changxin_grid_price=price;
		changxin_grid_name=name;
		changxin_grid_views=views;
		this.goodId = goodId;
      return this;
		
	}

}
