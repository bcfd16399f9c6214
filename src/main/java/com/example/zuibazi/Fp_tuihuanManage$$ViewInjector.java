/*
 * Binds the three required views of Fp_tuihuanManage from a source object onto its fields through
 * the ButterKnife finder, failing fast when an id is absent. The reset method clears the same
 * fields so the target no longer holds the views.
 */
package com.example.zuibazi;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Fp_tuihuanManage$$ViewInjector {
    /**
     * Lookups run in field order, and a null result throws before the cast. If, say, back is
     * missing, orderList stays assigned and textView1 is never looked up.
     */
    public static void inject(ButterKnife.Finder finder, final com.example.zuibazi.Fp_tuihuanManage target, Object source) {
        View view;
        view = finder.findById(source, R.id.orderList);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100198' for field 'orderList' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.orderList = (ListView) view;
        view = finder.findById(source, R.id.back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099843' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.back = (ImageView) view;
        view = finder.findById(source, R.id.textView1);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099753' for field 'textView1' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.textView1 = (TextView) view;
    }

    /**
     * Nulls exactly the fields that inject assigns, so any field added to inject needs a matching
     * line here.
     */
    public static void reset(com.example.zuibazi.Fp_tuihuanManage target) {
        target.orderList = null;
        target.back = null;
        target.textView1 = null;
    }
}
