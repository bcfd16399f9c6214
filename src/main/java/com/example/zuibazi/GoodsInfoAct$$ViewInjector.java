/*
 * Binds GoodsInfoAct's goodsList and back views through the ButterKnife finder, throwing
 * IllegalStateException that names the field when a view is absent; reset nulls both fields.
 */
package com.example.zuibazi;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

public class GoodsInfoAct$$ViewInjector {
    /**
     * goodsList is looked up first, so if it is missing, back is never assigned.
     */
    public static void inject(ButterKnife.Finder finder, final com.example.zuibazi.GoodsInfoAct target, Object source) {
        View view;
        view = finder.findById(source, R.id.goodsList);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131100074' for field 'goodsList' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.goodsList = (ListView) view;
        view = finder.findById(source, R.id.back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099843' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.back = (ImageView) view;
    }

    public static void reset(com.example.zuibazi.GoodsInfoAct target) {
        target.goodsList = null;
        target.back = null;
    }
}
