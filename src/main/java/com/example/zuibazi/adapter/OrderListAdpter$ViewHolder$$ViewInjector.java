/*
 * Binds the ten row views of an order list row to the fields of its holder by looking each one up
 * by resource id in the given source. Every view is required: the first one that is missing stops
 * binding with an exception. The reset method clears the same ten fields again.
 */
package com.example.zuibazi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zuibazi.R;

public class OrderListAdpter$ViewHolder$$ViewInjector {

  /**
   * The finder searches source, which is the row view when called from the holder's constructor.
   * The fields are filled in a fixed order, so if a lookup fails, the fields bound before it keep
   * their views while the rest stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final OrderListAdpter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.opera);
    // The exception message names the field and the resource id, which makes a layout that lacks
    // the view easy to find.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099891" + "' for field 'opera' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout's view has this type, and any other type throws
    // ClassCastException at bind time.
    target.opera = (TextView) view;
    view = finder.findById(source, R.id.goods4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131100199" + "' for field 'goods4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goods4 = (ImageView) view;
    view = finder.findById(source, R.id.payPrice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131100201" + "' for field 'payPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.payPrice = (TextView) view;
    view = finder.findById(source, R.id.goods1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099911" + "' for field 'goods1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goods1 = (ImageView) view;
    view = finder.findById(source, R.id.goods2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099912" + "' for field 'goods2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goods2 = (ImageView) view;
    view = finder.findById(source, R.id.type);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131100124" + "' for field 'type' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.type = (TextView) view;
    view = finder.findById(source, R.id.refund);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131100200" + "' for field 'refund' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refund = (TextView) view;
    view = finder.findById(source, R.id.goods3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099913" + "' for field 'goods3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goods3 = (ImageView) view;
    view = finder.findById(source, R.id.total);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099910" + "' for field 'total' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.total = (TextView) view;
    view = finder.findById(source, R.id.goodsinfo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099909" + "' for field 'goodsinfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goodsinfo = (ImageView) view;
  }

  /**
   * Reverses inject by dropping the holder's references to all ten views it sets.
   */
  public static void reset(OrderListAdpter.ViewHolder target) {
    target.opera = null;
    target.goods4 = null;
    target.payPrice = null;
    target.goods1 = null;
    target.goods2 = null;
    target.type = null;
    target.refund = null;
    target.goods3 = null;
    target.total = null;
    target.goodsinfo = null;
  }
}
