/*
 * Binds the seven view fields of AppraiseAdapter.ViewHolder to the views of one appraise row, and
 * clears them again. inject looks up each id in source through the ButterKnife Finder in a fixed
 * order and casts the result to the field's widget type. The first id that is not found stops
 * binding with an IllegalStateException; fields bound before it stay set and later ones stay
 * untouched. reset nulls every field that inject sets, so the holder stops pointing at the row's
 * views.
 */
package com.example.zuibazi.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zuibazi.R;

public class AppraiseAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the object the Finder searches, such as an inflated row view. If the layout gives
   * one of these ids a different widget type than the field expects, the cast after that lookup
   * throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.zuibazi.adapter.AppraiseAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.opera);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099891' for field 'opera' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.opera = (ImageView) view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099895' for field 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (Button) view;
    view = finder.findById(source, R.id.close);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099892' for field 'close' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.close = (TextView) view;
    view = finder.findById(source, R.id.content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099890' for field 'content' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.content = (TextView) view;
    view = finder.findById(source, R.id.goodImg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099889' for field 'goodImg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goodImg = (ImageView) view;
    view = finder.findById(source, R.id.ll);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099893' for field 'll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ll = (LinearLayout) view;
    view = finder.findById(source, R.id.appraise);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099894' for field 'appraise' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.appraise = (EditText) view;
  }

  /**
   * Only assigns null to the same seven fields and makes no lookups, so it cannot fail on a
   * missing view.
   */
  public static void reset(com.example.zuibazi.adapter.AppraiseAdapter.ViewHolder target) {
    target.opera = null;
    target.submit = null;
    target.close = null;
    target.content = null;
    target.goodImg = null;
    target.ll = null;
    target.appraise = null;
  }
}
