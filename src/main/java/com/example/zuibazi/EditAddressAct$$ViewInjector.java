/*
 * Binds the eight EditAddressAct view fields to the views found by id in a given source, and
 * clears them again. inject fetches each id in turn through the finder. The first id that yields
 * null stops the binding with an IllegalStateException naming that field; fields bound earlier
 * stay in place and later ones are left untouched. reset sets all eight fields back to null.
 */
package com.example.zuibazi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class EditAddressAct$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, EditAddressAct target, Object source)
  {
    // Lookups run in this fixed order, so when several views are missing, the message names phone
    // first.
    View view1 = finder.findById(source, R.id.phone);
    if (view1 == null)
      throw new IllegalStateException("Required view with id '2131099905' for field 'phone' was not found. If this view is optional add '@Optional' annotation.");
    target.phone = ((EditText)view1);
    View view2 = finder.findById(source, R.id.back);
    if (view2 == null)
      throw new IllegalStateException("Required view with id '2131099843' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    target.back = ((ImageView)view2);
    View view3 = finder.findById(source, R.id.addressinfo);
    if (view3 == null)
      throw new IllegalStateException("Required view with id '2131099976' for field 'addressinfo' was not found. If this view is optional add '@Optional' annotation.");
    target.addressinfo = ((EditText)view3);
    View view4 = finder.findById(source, R.id.parent);
    if (view4 == null)
      throw new IllegalStateException("Required view with id '2131099807' for field 'parent' was not found. If this view is optional add '@Optional' annotation.");
    // parent must be a RelativeLayout because EditAddressAct uses it as the anchor for the city
    // popup; a view of another class here fails with ClassCastException.
    target.parent = ((RelativeLayout)view4);
    View view5 = finder.findById(source, R.id.receiver);
    if (view5 == null)
      throw new IllegalStateException("Required view with id '2131099973' for field 'receiver' was not found. If this view is optional add '@Optional' annotation.");
    target.receiver = ((EditText)view5);
    View view6 = finder.findById(source, R.id.saveAddress);
    if (view6 == null)
      throw new IllegalStateException("Required view with id '2131099972' for field 'saveAddress' was not found. If this view is optional add '@Optional' annotation.");
    target.saveAddress = ((ImageView)view6);
    View view7 = finder.findById(source, R.id.address);
    if (view7 == null)
      throw new IllegalStateException("Required view with id '2131099881' for field 'address' was not found. If this view is optional add '@Optional' annotation.");
    target.address = ((TextView)view7);
    View view8 = finder.findById(source, R.id.editAddress);
    if (view8 == null)
      throw new IllegalStateException("Required view with id '2131099974' for field 'editAddress' was not found. If this view is optional add '@Optional' annotation.");
    target.editAddress = ((RelativeLayout)view8);
  }

  /**
   * After reset, any handler in the target that touches these fields would throw
   * NullPointerException.
   */
  public static void reset(EditAddressAct target)
  {
    target.phone = null;
    target.back = null;
    target.addressinfo = null;
    target.parent = null;
    target.receiver = null;
    target.saveAddress = null;
    target.address = null;
    target.editAddress = null;
  }
}
