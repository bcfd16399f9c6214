/*
 * Binds the four row views of a refund item row to the fields of its holder by looking each one up
 * by resource id in the given source. A missing view stops binding with an exception, and reset
 * clears the four fields again.
 */
package com.example.zuibazi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zuibazi.R;

public class RefunAdapter$ViewHolder$$ViewInjector {

  /**
   * The fields are filled in a fixed order, so if a lookup fails, the fields bound before it keep
   * their views.
   */
  public static void inject(ButterKnife.Finder finder, final RefunAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.goodImg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099889" + "' for field 'goodImg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goodImg = (ImageView) view;
    view = finder.findById(source, R.id.num);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131100197" + "' for field 'num' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.num = (TextView) view;
    view = finder.findById(source, R.id.content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099890" + "' for field 'content' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.content = (TextView) view;
    view = finder.findById(source, R.id.opera);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099891" + "' for field 'opera' was not found. If this view is optional add '@Optional' annotation.");
    }
    // opera is cast to ImageView, so the layout's view with this id must be an image view.
    target.opera = (ImageView) view;
  }

  /**
   * Reverses inject by dropping the holder's references to the four views.
   */
  public static void reset(RefunAdapter.ViewHolder target) {
    target.goodImg = null;
    target.num = null;
    target.content = null;
    target.opera = null;
  }
}
