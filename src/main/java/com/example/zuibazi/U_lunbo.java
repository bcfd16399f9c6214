/*
 * Sets up a carousel of up to six image slides, each with a matching indicator dot, inside a
 * scrolling layout, and records the link of the last tapped slide. The constructor finds the views
 * and makes this object their click listener. set then hides unused slots, loads the images and
 * stores the link array that onClick indexes by each slide's tag.
 */
package com.example.zuibazi;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class  U_lunbo implements View.OnClickListener{
	final int MAX=6;
	MyScrollLayout msl=null;
	ImageView[] dots=new ImageView[MAX];//点
	ImageView[] lunbo_imgs=new ImageView[MAX];//轮播图
	String[] webview_urls;
	
	
	public static String webView_url = null;
	public U_lunbo (View v,int msl_id,int[] lunbo_ids,int[] dot_ids,int lunbo_focus_id,int lunbo_common_id) {
	
		U_init uinit=new U_init(v, this);
		// Both id arrays need at least MAX entries, because the loop reads six positions from
		// each.
		for (int i = 0; i < lunbo_imgs.length; i++) {
			lunbo_imgs[i]=(ImageView) uinit.initView(lunbo_ids[i], true);
			// The tag is the slide's index, and onClick uses it to pick the link.
			lunbo_imgs[i].setTag(i);//tag的顺序跟lunboids的顺序一致
			dots[i]=(ImageView) uinit.initView(dot_ids[i], true);
		}
		msl=(MyScrollLayout) uinit.initView(msl_id, true);
		msl.set(2,dots, lunbo_focus_id, lunbo_common_id);
		

	}
	U_lunbo set(int validSize,String[] lunbo_imgs_urls,String[] lunbo_webview_urls){
		//设置轮播有网址点击
		 webview_urls = lunbo_webview_urls;
		//隐藏多余的轮播图和点，并设置图片加载路径
		for (int i = validSize; i < MAX; i++) {
			lunbo_imgs[i].setVisibility(View.GONE);
			dots[i].setVisibility(View.GONE);
		}
		U_tool.uil_load(validSize, lunbo_imgs_urls, lunbo_imgs);
		//设置msl的轮播数量
		msl.setLunboNum(validSize);
		
		Log.e("来自ulunbo", "数量"+validSize);
		return this;
	}

	ImageView[] getLunbos(){
		return lunbo_imgs;
	}
	
	ImageView[] getDots(){
		return dots;
	}
	@Override
	public void onClick(View v) {
		// The link goes into a static field, so the latest tap on any carousel wins. set has to
		// run first so webview_urls exists and covers the tapped index.
		webView_url = webview_urls[(Integer) v.getTag()];
		Log.e("来自 ", "webview为"+webView_url);
	}
	
}
