/*
 * Fills the four @InjectView fields of AddressListAct from a view or activity source. Each id is
 * looked up through the ButterKnife finder, and a missing view stops injection with
 * IllegalStateException. The found view is then cast to the field's type, and reset sets the same
 * fields back to null.
 */
package com.example.zuibazi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zuibazi.view.SwipeListView;

public class AddressListAct$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddressListAct target, Object source) {
        View view;
        view = finder.findById(source, R.id.back);
        // Every field is required, so a layout lacking any of these ids fails here instead of
        // causing a later NullPointerException.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099843' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.back = (ImageView) view;
        view = finder.findById(source, R.id.confirm);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099882' for field 'confirm' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.confirm = (TextView) view;
        view = finder.findById(source, R.id.addAddress);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099884' for field 'addAddress' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.addAddress = (ImageView) view;
        view = finder.findById(source, R.id.addressList);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099883' for field 'addressList' was not found. If this view is optional add '@Optional' annotation.");
        }
        // A view of another class under this id would throw ClassCastException at this cast.
        target.addressList = (SwipeListView) view;
    }

    public static void reset(AddressListAct target) {
        target.back = null;
        target.confirm = null;
        target.addAddress = null;
        target.addressList = null;
    }
}
