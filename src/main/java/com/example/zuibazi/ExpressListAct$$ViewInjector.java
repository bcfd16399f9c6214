/*
 * Binds the four ExpressListAct view fields to views found by id in a given source, and clears
 * them again. inject fetches each id through the finder and throws IllegalStateException naming
 * the field when one is missing. Otherwise it casts the view to the field's type, so a view of the
 * wrong class fails with ClassCastException. reset sets all four fields back to null.
 */
package com.example.zuibazi;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ExpressListAct$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ExpressListAct target, Object source)
  {
    View view1 = finder.findById(source, R.id.expresslist);
    if (view1 == null)
      throw new IllegalStateException("Required view with id '2131099981' for field 'expresslist' was not found. If this view is optional add '@Optional' annotation.");
    target.expresslist = ((ListView)view1);
    // The field named id is a TextView, which ExpressListAct fills with the reply's code value.
    View view2 = finder.findById(source, R.id.id);
    if (view2 == null)
      throw new IllegalStateException("Required view with id '2131099980' for field 'id' was not found. If this view is optional add '@Optional' annotation.");
    target.id = ((TextView)view2);
    View view3 = finder.findById(source, R.id.back);
    if (view3 == null)
      throw new IllegalStateException("Required view with id '2131099843' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    target.back = ((ImageView)view3);
    View view4 = finder.findById(source, R.id.name);
    if (view4 == null)
      throw new IllegalStateException("Required view with id '2131099979' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    target.name = ((TextView)view4);
  }

  public static void reset(ExpressListAct target)
  {
    target.expresslist = null;
    target.id = null;
    target.back = null;
    target.name = null;
  }
}
