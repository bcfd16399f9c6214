/*
 * Binds the seven @InjectView fields of AddressAdapter.ViewHolder by looking each id up in source
 * through the ButterKnife finder and casting it to the declared widget type. A required view that
 * is not found stops binding with an IllegalStateException naming the id and the field. reset sets
 * all seven fields back to null.
 */
package com.example.zuibazi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zuibazi.R;

public class AddressAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddressAdapter.ViewHolder target, Object source) {
    View view;
    // Lookups run one after another, so a missing view throws after the earlier fields are already
    // assigned.
    view = finder.findById(source, R.id.userPhone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.userPhone + "' for field 'userPhone' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked here; a view of another type under this id throws ClassCastException.
    target.userPhone = (android.widget.TextView) view;
    view = finder.findById(source, R.id.check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.check + "' for field 'check' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.check = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.address + "' for field 'address' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.address = (android.widget.TextView) view;
    view = finder.findById(source, R.id.edit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.edit + "' for field 'edit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edit = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.userName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.userName + "' for field 'userName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userName = (android.widget.TextView) view;
    view = finder.findById(source, R.id.id_remove);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.id_remove + "' for field 'id_remove' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.id_remove = (android.widget.TextView) view;
    view = finder.findById(source, R.id.isChecked);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.isChecked + "' for field 'isChecked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.isChecked = (android.widget.ImageView) view;
  }

  /**
   * Drops the holder's references to the row views; the fields must be injected again before use.
   */
  public static void reset(AddressAdapter.ViewHolder target) {
    target.userPhone = null;
    target.check = null;
    target.address = null;
    target.edit = null;
    target.userName = null;
    target.id_remove = null;
    target.isChecked = null;
  }
}
