/*
 * Binds the three view fields of ExpressAdapter.ViewHolder to the views of one tracking row, and
 * clears them again. inject looks up each id in source through the ButterKnife Finder and casts
 * it; the first missing id throws IllegalStateException. reset nulls all three fields.
 */
package com.example.zuibazi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zuibazi.R;

public class ExpressAdapter$ViewHolder$$ViewInjector {
  /**
   * A view of another widget type than its field makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.zuibazi.adapter.ExpressAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.remark);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099915' for field 'remark' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.remark = (TextView) view;
    view = finder.findById(source, R.id.img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099977' for field 'img' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.img = (ImageView) view;
    view = finder.findById(source, R.id.datetime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099978' for field 'datetime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.datetime = (TextView) view;
  }

  /**
   * Only assigns null, with no lookups, so it cannot fail on a missing view.
   */
  public static void reset(com.example.zuibazi.adapter.ExpressAdapter.ViewHolder target) {
    target.remark = null;
    target.img = null;
    target.datetime = null;
  }
}
