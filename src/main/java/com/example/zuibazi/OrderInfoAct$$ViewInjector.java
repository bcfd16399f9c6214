/*
 * Binds sixteen views of an OrderInfoAct by id through a ButterKnife Finder, in a fixed order,
 * casting each to its field's type. If any lookup returns null, it throws IllegalStateException
 * with the field's name. reset sets the same sixteen fields back to null.
 */
package com.example.zuibazi;

import android.view.View;

import butterknife.ButterKnife;

public class OrderInfoAct$$ViewInjector {
  /**
   * Lookups run in order, so the first missing view stops the binding, and any fields assigned
   * before it stay set. A view of the wrong type fails at its cast with ClassCastException. source
   * is only handed on to the finder.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.zuibazi.OrderInfoAct target, Object source) {
    // One local holds each found view just long enough for its null check and cast.
    View view;
    view = finder.findById(source, R.id.address);
    if (view == null) {
      // The message names the field, so it shows which binding failed.
      throw new IllegalStateException("Required view with id '" + "2131099881" + "' for field 'address' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.address = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tax);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099921" + "' for field 'taxTxt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.taxTxt = (android.widget.TextView) view;
    view = finder.findById(source, R.id.goodsList);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131100074" + "' for field 'goodsList' was not found. If this view is optional add '@Optional' annotation.");
    }
    // goodsList is typed as the app's own ListViewForScrollView, so the view under this id must be
    // that class.
    target.goodsList = (com.example.zuibazi.view.ListViewForScrollView) view;
    view = finder.findById(source, R.id.postage);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099922" + "' for field 'postageTxt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.postageTxt = (android.widget.TextView) view;
    view = finder.findById(source, R.id.into);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131100195" + "' for field 'into' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.into = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.breaks);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099923" + "' for field 'breaksTxt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.breaksTxt = (android.widget.TextView) view;
    view = finder.findById(source, R.id.remark);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099915" + "' for field 'remark' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.remark = (android.widget.TextView) view;
    view = finder.findById(source, R.id.price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099942" + "' for field 'price' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.price = (android.widget.TextView) view;
    view = finder.findById(source, R.id.orderId);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131100192" + "' for field 'orderId' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.orderId = (android.widget.TextView) view;
    view = finder.findById(source, R.id.orderStats);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131100193" + "' for field 'orderStats' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.orderStats = (android.widget.TextView) view;
    view = finder.findById(source, R.id.datetime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099978" + "' for field 'datetime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.datetime = (android.widget.TextView) view;
    view = finder.findById(source, R.id.userName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099879" + "' for field 'userName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userName = (android.widget.TextView) view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099843" + "' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.back = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.payType);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131100196" + "' for field 'payType' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.payType = (android.widget.TextView) view;
    view = finder.findById(source, R.id.total);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099910" + "' for field 'totalTxt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalTxt = (android.widget.TextView) view;
    view = finder.findById(source, R.id.phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131099905" + "' for field 'phone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phone = (android.widget.TextView) view;
  }

  /**
   * Afterwards every bound field is null, so code that touches them before another inject throws
   * NullPointerException.
   */
  public static void reset(com.example.zuibazi.OrderInfoAct target) {
    target.address = null;
    target.taxTxt = null;
    target.goodsList = null;
    target.postageTxt = null;
    target.into = null;
    target.breaksTxt = null;
    target.remark = null;
    target.price = null;
    target.orderId = null;
    target.orderStats = null;
    target.datetime = null;
    target.userName = null;
    target.back = null;
    target.payType = null;
    target.totalTxt = null;
    target.phone = null;
  }
}
