/*
 * Finds child views under one root and attaches a shared click listener to them. The root is
 * either a given view or an Activity's content frame. Each initView variant returns the view it
 * found so callers can cast it.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

public class U_init {
	View root=null;
	View.OnClickListener listener=null;
	Context context=null;
	public U_init(View root,View.OnClickListener oc){
		this.root=root;
		this.listener=oc;
	}
	public U_init(Activity activity,View.OnClickListener oc){
		// android.R.id.content is the frame that holds the layout set by setContentView, so
		// lookups search only the activity's own layout.
		root=activity.getWindow().getDecorView().findViewById(android.R.id.content); 
		this.listener=oc;
	}
	public View initView( int id){
		View tempView=null;
		tempView=root.findViewById(id);
		// In this variant a missing id is logged and null is returned without attaching a
		// listener.
		if (tempView==null) {
			Log.e("uinit制造为空","赋值失败");
		}else {
			tempView.setOnClickListener(listener);
		}
		return tempView;
	}
	public  View initView(int id,boolean is_click){
		View tempView=root.findViewById(id);
		if(is_click){
			tempView.setOnClickListener(listener);
		}
		Log.e("uinit制造","为空？"+(tempView==null));
		return tempView;
	}
	public  View initView(int id,boolean is_click,int visiblity){
		View tempView=root.findViewById(id);
		// visiblity is one of View.VISIBLE, INVISIBLE or GONE, and it is applied whether or not a
		// listener is attached.
		tempView.setVisibility(visiblity);
		if(is_click){
			tempView.setOnClickListener(listener);
		}
		Log.e("uinit制造",""+(tempView==null));
		return tempView;
	}
}
