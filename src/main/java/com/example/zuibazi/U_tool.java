/*
 * Wraps Universal Image Loader calls that fill ImageViews from URLs, including drawable resources
 * and rounded corners, and also registers user info with RongIM. The display options and the
 * loader are built lazily on first use and kept in static fields shared by all callers. The
 * single-image and multi-image loaders share one options object, so whichever runs first sets the
 * placeholder shown while loading, and the other reuses it.
 */
package com.example.zuibazi;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class U_tool {

	/*
	 * 用于对图片的异步处理
	 */
	static DisplayImageOptions defu_options;
	static DisplayImageOptions corner_options;
	static int corner_radius;
	static ImageLoader loader;
	
	
	static UserInfo userinfo ;
	static ArrayList<UserInfo> mUserInfos ;
	/**
	 * Each call appends, so the same id added twice appears twice. The list is created on first
	 * use.
	 */
	static void add_friend(String id,String nickName,String portrait) {
		userinfo = new UserInfo(id,nickName,Uri.parse(portrait));

		if (mUserInfos==null) {
			mUserInfos = new ArrayList<UserInfo>();
		}
		
		mUserInfos.add(userinfo);
	}

	
	/**
	 *对rongim的好友的显示部分进行设置
	 */
	public static void commit_Friends() {
		// The provider builds user info from the id alone: user 42 is named "name42" and has no
		// portrait.
		RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
			
			@Override
			public UserInfo getUserInfo(String userId) {

				return new UserInfo(userId, "name"+userId, null);
			}
		}, true);
	}
	
	/**
	 * 用于多幅图片加载部分
	 */
	public static void uil_load(String[] img_url,ImageView[] iv_who){
		// Loads one image per URL, so iv_who needs at least as many views as img_url has entries.
		uil_load(img_url.length, img_url, iv_who);
	}
	public static void uil_load(int num,String[] img_url,ImageView[] iv_who){
		if(defu_options==null){//首先进行属性设置
			defu_options=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.rect_solid_transparent)
			.showImageOnFail(R.drawable.rect_solid_transparent) 
			.cacheInMemory(true)
			.cacheOnDisk(true) 
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();  
		}
		if (loader==null) {//之后ImageLoader的初始化
			loader=ImageLoader.getInstance();
		}
		// Only the first num pairs are loaded. With num 3, the views at index 3 and above keep
		// whatever they showed before.
		for (int i = 0; i < num; i++) {
			loader.displayImage(img_url[i], iv_who[i], defu_options); //加载图像
		}
	}

	
	/**
	 * 加载四边圆角的图片
	 */
	public static void uil_load_corner(String img_url,ImageView iv_who,int radiusPx){
		
		// The options are rebuilt whenever the radius changes, so alternating radii rebuild them
		// on every call.
		if(corner_options==null||corner_radius!=radiusPx){//首先进行属性设置
			corner_radius=radiusPx;
			corner_options=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.rect_solid_transparent)
			.showImageOnFail(R.drawable.rect_solid_transparent) 
			.cacheInMemory(true)
			.cacheOnDisk(true) 
			.displayer(new RoundedBitmapDisplayer(radiusPx))
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();  
		}
		if (loader==null) {//之后ImageLoader的初始化
			loader=ImageLoader.getInstance();
		}
		loader.displayImage(img_url, iv_who, corner_options); //加载图像
		
	}
	public static void uil_load_res(int res_id,ImageView iv_who){
		
		uil_load("drawable://"+res_id, iv_who);
	}
	/**
	 * 用于单幅图片加载部分
	 */
	public static void uil_load(String img_url,ImageView iv_who){
		// A URL that U_String.isNull rejects leaves the view unchanged.
		if (U_String.isNull(img_url)) {
			Log.e("uil_load", "地址为空，不执行任何加载");
		}else{
			
			if(defu_options==null){//首先进行属性设置
				defu_options=new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageOnFail(R.drawable.rect_solid_transparent) 
				.cacheInMemory(true)
				.cacheOnDisk(true) 
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			}
			if (loader==null) {//之后ImageLoader的初始化
				loader=ImageLoader.getInstance();
			}
			Log.e("来自单幅图片加载", img_url+"");
			loader.displayImage(img_url, iv_who, defu_options); //加载图像
			
		}
	}
}
