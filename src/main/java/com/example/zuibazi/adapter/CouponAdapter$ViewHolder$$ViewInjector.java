/*
 * Binds the six view fields of CouponAdapter.ViewHolder to the views of one coupon row, and clears
 * them again. inject looks up each id in source through the ButterKnife Finder in a fixed order
 * and casts it to the field's widget type; the first missing id throws IllegalStateException,
 * leaving earlier fields set and later ones untouched. reset nulls every field that inject sets.
 */
package com.example.zuibazi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zuibazi.R;

public class CouponAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the object the Finder searches, such as a row view; a view with a different widget
   * type than its field makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.zuibazi.adapter.CouponAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.isChecked);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099877' for field 'isChecked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.isChecked = (ImageView) view;
    view = finder.findById(source, R.id.price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099942' for field 'price' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.price = (TextView) view;
    view = finder.findById(source, R.id.timestart);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099944' for field 'timestart' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timestart = (TextView) view;
    view = finder.findById(source, R.id.timeEnd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099945' for field 'timeEnd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timeEnd = (TextView) view;
    view = finder.findById(source, R.id.limit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099943' for field 'limit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.limit = (TextView) view;
    view = finder.findById(source, R.id.check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099876' for field 'check' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.check = (LinearLayout) view;
  }

  /**
   * Only assigns null to the six fields, with no lookups, so it cannot fail on a missing view.
   */
  public static void reset(com.example.zuibazi.adapter.CouponAdapter.ViewHolder target) {
    target.isChecked = null;
    target.price = null;
    target.timestart = null;
    target.timeEnd = null;
    target.limit = null;
    target.check = null;
  }
}
