/*
 * Attaches one click listener to groups of views.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.view.View;

import java.util.Iterator;
import java.util.Map;

public class U_initView {
	public static void initView_click() {

	}

	/**
	 * Only the map's keys are touched: each key view gets listener l. Because the views are keys,
	 * each view is set once however many ids it was stored with.
	 */
	public static void initView(Map<View, Integer> views,Activity act,View.OnClickListener l){
		Iterator<Map.Entry<View, Integer>> iterator = views.entrySet().iterator();
		while(iterator.hasNext()){
			View key = iterator.next().getKey();
			key.setOnClickListener(l);
		}
	}
	
	class Views_ids{
		private View[] views;
		private int[] ids;
		int now = 0;
		Views_ids(int size){
			this.views = new View[size];
			this.ids = new int[size];
		}
		void add(View v,int id){
			
		}
	}
	public static void initView(Views_ids v_i,Activity act,View.OnClickListener l){
		
	}
}
