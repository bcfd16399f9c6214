/*
 * Binds the balance screen's views into the fields of a BalanceAct. inject looks up each required
 * id through the ButterKnife finder on the given source. If an id is not found it throws an
 * IllegalStateException naming the field; otherwise it casts the view to the field's type and
 * stores it. reset sets the same fields back to null so the activity no longer holds the views.
 * inject must run after the layout containing these ids is in place, because every lookup is
 * treated as mandatory.
 */
package com.example.zuibazi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BalanceAct$$ViewInjector {
  /**
   * The finder decides how ids are resolved on source, so this binding code works for any object
   * the finder can search. target receives the views and source is where they are looked up. For
   * this screen, ButterKnife.inject(this) in BalanceAct.onCreate leads here with the activity
   * serving as both.
   */
  public static void inject(ButterKnife.Finder finder, final BalanceAct target, Object source) {
    // One local is reused for every lookup, and each field is assigned only after that lookup's
    // null check has passed.
    View view;
    // Lookups run one at a time in this fixed order. When several ids are missing, the exception
    // reports the first one in this sequence, and fields bound before it have already been
    // assigned.
    view = finder.findById(source, R.id.breaks);
    if (view == null) {
      // The message names the target field, which can differ from the id name; here id breaks
      // fills breaksTxt. It also points to @Optional for views that may legitimately be absent.
      throw new IllegalStateException("Required view with id '2131099923' for field 'breaksTxt' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is only checked at run time. If the layout gives this id a different widget class,
    // a ClassCastException is thrown here instead of the IllegalStateException above.
    target.breaksTxt = (TextView) view;
    view = finder.findById(source, R.id.goods2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099912' for field 'goods2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goods2 = (ImageView) view;
    view = finder.findById(source, R.id.addressL);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099904' for field 'addressL' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressL = (LinearLayout) view;
    view = finder.findById(source, R.id.payment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099925' for field 'paymentTxt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.paymentTxt = (TextView) view;
    view = finder.findById(source, R.id.using);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099916' for field 'using' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.using = (TextView) view;
    view = finder.findById(source, R.id.rl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099796' for field 'rl' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rl = (RelativeLayout) view;
    view = finder.findById(source, R.id.goodsinfo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099909' for field 'goodsInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goodsInfo = (RelativeLayout) view;
    view = finder.findById(source, R.id.isAuthentication);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099908' for field 'isAuthentication' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.isAuthentication = (TextView) view;
    view = finder.findById(source, R.id.address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099881' for field 'address' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.address = (TextView) view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099843' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.back = (ImageView) view;
    view = finder.findById(source, R.id.goods3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099913' for field 'goods3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goods3 = (ImageView) view;
    view = finder.findById(source, R.id.goods1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099911' for field 'goods1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goods1 = (ImageView) view;
    view = finder.findById(source, R.id.zhifubao);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099918' for field 'zhifubao' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.zhifubao = (ImageView) view;
    view = finder.findById(source, R.id.toAddress);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099902' for field 'toAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    // toAddress is bound as a RelativeLayout because BalanceAct only needs it as a click target
    // that opens the address picker.
    target.toAddress = (RelativeLayout) view;
    view = finder.findById(source, R.id.remark);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099915' for field 'remark' was not found. If this view is optional add '@Optional' annotation.");
    }
    // remark is the only field bound as an EditText; its typed text is read back when an order is
    // submitted.
    target.remark = (EditText) view;
    view = finder.findById(source, R.id.order);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099926' for field 'order' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.order = (TextView) view;
    view = finder.findById(source, R.id.phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099905' for field 'phone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phone = (TextView) view;
    view = finder.findById(source, R.id.postage);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099922' for field 'postageTxt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.postageTxt = (TextView) view;
    view = finder.findById(source, R.id.weixin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099919' for field 'weixin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weixin = (ImageView) view;
    view = finder.findById(source, R.id.tax);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099921' for field 'taxTxt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.taxTxt = (TextView) view;
    view = finder.findById(source, R.id.addressInto);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099903' for field 'addressInto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressInto = (ImageView) view;
    view = finder.findById(source, R.id.basic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099920' for field 'basicTxt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.basicTxt = (TextView) view;
    view = finder.findById(source, R.id.total);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099910' for field 'total' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.total = (TextView) view;
    view = finder.findById(source, R.id.userName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099879' for field 'userName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userName = (TextView) view;
    view = finder.findById(source, R.id.Authentication);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099906' for field 'Authentication' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Authentication is the last binding. Once this line completes, every field cleared in reset
    // holds a non-null view.
    target.Authentication = (RelativeLayout) view;
  }

  /**
   * Clears every field that inject assigned, so the activity drops its references to the views.
   * Code that touches those fields afterwards will see null until inject runs again.
   */
  public static void reset(BalanceAct target) {
    target.breaksTxt = null;
    target.goods2 = null;
    target.addressL = null;
    target.paymentTxt = null;
    target.using = null;
    target.rl = null;
    target.goodsInfo = null;
    target.isAuthentication = null;
    target.address = null;
    target.back = null;
    target.goods3 = null;
    target.goods1 = null;
    target.zhifubao = null;
    target.toAddress = null;
    target.remark = null;
    target.order = null;
    target.phone = null;
    target.postageTxt = null;
    target.weixin = null;
    target.taxTxt = null;
    target.addressInto = null;
    target.basicTxt = null;
    target.total = null;
    target.userName = null;
    target.Authentication = null;
  }
}
