/*
 * Binds the views of A_sousuoGoods2. inject looks up each annotated id in source through the
 * finder, casts it to the field's type and assigns it on target. reset sets the same seven fields
 * back to null. inject must run after the layout holding these ids is in place, because any
 * missing view aborts it with an IllegalStateException.
 */
package com.example.zuibazi;

import android.view.View;

import butterknife.ButterKnife;

public class A_sousuoGoods2$$ViewInjector {

	/**
	 * Lookups run in a fixed order and stop at the first missing id. Fields assigned before that
	 * failure stay set, and later ones keep their old values.
	 */
	public static void inject(ButterKnife.Finder finder, final A_sousuoGoods2 target, Object source) {
		View view;
		view = finder.findById(source, R.id.keyword);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
				+ "2131099846" + "' for field 'keyword' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.keyword = (android.widget.EditText)view;
		view = finder.findById(source, R.id.seacrh);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
				+ "2131099844" + "' for field 'seacrh' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.seacrh = (android.widget.TextView)view;
		view = finder.findById(source, R.id.back);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
				+ "2131099843" + "' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.back = (android.widget.ImageView)view;
		view = finder.findById(source, R.id.scroll_view);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
				+ "2131099754" + "' for field 'scroll_view' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.scroll_view = (com.example.zuibazi.view.XScrollView)view;
		view = finder.findById(source, R.id.view);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
				+ "2131099848" + "' for field 'view' was not found. If this view is optional add '@Optional' annotation.");
		}
		// This field is declared as a plain View, so the found view is assigned without a cast.
		target.view = view;
		view = finder.findById(source, R.id.title);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
				+ "2131099842" + "' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.title = (android.widget.RelativeLayout)view;
		view = finder.findById(source, R.id.delete);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
				+ "2131099847" + "' for field 'delete' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.delete = (android.widget.ImageView)view;
	}

	/**
	 * Drops the seven view references that inject assigned, leaving target holding none of them.
	 */
	public static void reset(A_sousuoGoods2 target) {
		target.keyword = null;
		target.seacrh = null;
		target.back = null;
		target.scroll_view = null;
		target.view = null;
		target.title = null;
		target.delete = null;
	}
}
