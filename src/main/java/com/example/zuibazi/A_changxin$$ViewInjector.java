/*
 * Binds A_changxin's scroll view and back image by id from the given source, and reset clears both
 * fields.
 */
package com.example.zuibazi;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.zuibazi.view.XScrollView;

public class A_changxin$$ViewInjector {
  /**
   * Both lookups are required: a missing view raises IllegalStateException naming the field,
   * before any later field is set.
   */
  public static void inject(ButterKnife.Finder finder, final A_changxin target, Object source) {
    View view;
    view = finder.findById(source, R.id.scroll_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099754' for field 'scroll_view' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scroll_view = (XScrollView) view;

    view = finder.findById(source, R.id.imageView_changxin_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099752' for field 'iv_back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.iv_back = (ImageView) view;
  }

  /**
   * Drops the view references held by target.
   */
  public static void reset(A_changxin target) {
    target.scroll_view = null;
    target.iv_back = null;
  }
}
