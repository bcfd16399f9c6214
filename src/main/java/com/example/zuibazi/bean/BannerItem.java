package com.example.zuibazi.bean;

/** One slide of the home banner (getNavSlidePic). */
public class BannerItem {
	public String slidePic;
}
