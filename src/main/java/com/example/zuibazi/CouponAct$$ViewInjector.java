/*
 * Binds the three CouponAct view fields to views found by id in a given source, and clears them
 * again. inject looks up each id through the finder and throws IllegalStateException naming the
 * field if the lookup returns null; otherwise it casts the view to the field's type. reset sets
 * the same three fields back to null.
 */
package com.example.zuibazi;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CouponAct$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CouponAct target, Object source)
  {
    View view1 = finder.findById(source, R.id.list);
    if (view1 == null)
      throw new IllegalStateException("Required view with id '2131099941' for field 'list' was not found. If this view is optional add '@Optional' annotation.");
    // The cast fails with ClassCastException if the view under this id is not a ListView.
    target.list = ((ListView)view1);
    View view2 = finder.findById(source, R.id.back);
    if (view2 == null)
      throw new IllegalStateException("Required view with id '2131099843' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    target.back = ((ImageView)view2);
    View view3 = finder.findById(source, R.id.confirm);
    if (view3 == null)
      throw new IllegalStateException("Required view with id '2131099882' for field 'confirm' was not found. If this view is optional add '@Optional' annotation.");
    target.confirm = ((TextView)view3);
  }

  public static void reset(CouponAct target)
  {
    target.list = null;
    target.back = null;
    target.confirm = null;
  }
}
