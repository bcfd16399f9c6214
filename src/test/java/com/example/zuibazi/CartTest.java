/*
 * Robolectric tests for the shopping cart, checkout, coupons, addresses, real-name check and
 * payment, checked against the inherited server object's tables and the static cart list in
 * ShopCarGoods. Static state is reset before each test: the cart is emptied, and the Alipay and
 * WeChat outcomes are set to unpaid. Screens are chained the way the app chains them. The intent
 * one activity started is used to build the next, and picked results are handed back with
 * receiveResult. checkout selects every cart entry, opens the cart, taps pay and waits for the
 * checkout's loading to finish. Money checks trace cart prices through subtotal, tax, postage and
 * coupon to the payment shown and the order stored.
 */
package com.example.zuibazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.zuibazi.adapter.ShopCarGoods;
import com.example.zuibazi.util.Constants;
import com.example.zuibazi.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cart, checkout, addresses, real-name check, coupons and payment. */
public class CartTest extends AppTest {
	@Before
	public void emptyCart() {
		// The cart list is static, so entries from an earlier test would otherwise remain.
		ShopCarGoods.getList_data().clear();
		// Status "4000" makes Alipay report an unpaid order, which the tests see as 支付失败; "9000"
		// is used where payment must succeed.
		PayTask.setResultStatus("4000");
		// Error code -2 makes WeChat pay fail; 0 makes it succeed.
		WXAPIFactory.setPayErrCode(-2);
		// The stored WeChat answer is static and is cleared so no earlier answer is acted on.
		Constants.WeiXin.PayResp = null;
		U_spf.setUserId(RuntimeEnvironment.getApplication(), "1");
	}

	/** Puts n of a server goods in the cart, as the goods detail's "加入购物车" does. */
	static void put(String goodsId, int n) {
		// The cart entry copies the goods' name, price and image URL from the server row.
		JsonObject g = server.find("goods", "id", goodsId);
		for (int i = 0; i < n; i++) {
			// Each call adds one unit, so n calls give a quantity of n. For example, 41 units of
			// goods 1 at 12.5 make a basic total of 512.5.
			ShopCarGoods.addGoods(goodsId, g.get("name").getAsString(), g.get("price").getAsString(),
					server.fileUrl(g.get("image").getAsString()));
		}
	}

	static View row(ListView list, int i) {
		// Idling first lets pending list updates lay out before a child is read. i counts visible
		// children, not adapter positions.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(i);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		// Idling after the tap runs what the click posted, such as list refreshes and total
		// updates.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The checkout as the cart opens it, with every cart entry selected. */
	static ActivityController<BalanceAct> checkout() {
		// Selection must be made before the cart opens, since paying with nothing selected only
		// shows a toast.
		ShopCarGoods.allSelect(true);
		A_gouwuche cart = Robolectric.buildActivity(A_gouwuche.class).setup().get();
		cart.tv_topay.performClick();
		ActivityController<BalanceAct> c = Robolectric.buildActivity(BalanceAct.class, shadowOf(cart).getNextStartedActivity()).setup();
		final BalanceAct b = c.get();
		// Whether the server holds an auth row for the stored user decides if the wait must also
		// see 已认证. U_spf.isUserId returns that stored id.
		final boolean authed = server.find("auth", "userId", U_spf.isUserId(b)) != null;
		// The checkout counts as loaded once its latest dialog has closed and, for an authed user,
		// the auth status is shown.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && (!authed || "已认证".equals(b.isAuthentication.getText().toString())));
		// The controller is returned so callers can pause and resume the checkout, as the WeChat
		// flow needs.
		return c;
	}

	static JsonObject lastOrder() {
		JsonArray orders = server.table("orders");
		// The newest order is the last row of the orders table, so at least one order must exist.
		return orders.get(orders.size() - 1).getAsJsonObject();
	}

	@Test
	public void addToCartFromGoodsDetailShowsBadge() {
		U_constant.GoodId_now = "1";
		final A_gthird detail = Robolectric.buildActivity(A_gthird.class).setup().get();
		waitFor(() -> "武汉热干面".equals(detail.tv_name.getText().toString()));
		// With an empty cart the badge on the detail is hidden.
		assertEquals(View.INVISIBLE, detail.tv_dotnum.getVisibility());
		detail.tv_toshopcar.performClick();
		assertEquals(A_gouwuche.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		A_gouwuche cart = Robolectric.buildActivity(A_gouwuche.class).setup().get();
		assertEquals("武汉热干面", text(row(cart.lv_goods, 0), R.id.textView_item_gouwuche_name));
		// A detail built after the add shows the cart count of 1 in its badge.
		A_gthird again = Robolectric.buildActivity(A_gthird.class).setup().get();
		assertEquals(View.VISIBLE, again.tv_dotnum.getVisibility());
		assertEquals("1", again.tv_dotnum.getText().toString());
	}

	@Test
	public void cartSelectsCountsAndRemoves() {
		put("1", 1);
		put("2", 1);
		A_gouwuche cart = Robolectric.buildActivity(A_gouwuche.class).setup().get();
		click(row(cart.lv_goods, 0), R.id.imageView_item_gouwuche_yesorno);
		// Ticking goods 1 at 12.5 gives a total of ￥12.5 and one entry to pay.
		assertEquals("￥12.5", cart.tv_prize.getText().toString());
		assertEquals("去结算（1）", cart.tv_topay.getText().toString());
		click(row(cart.lv_goods, 0), R.id.textView_item_gouwuche_add);
		assertEquals("2", text(row(cart.lv_goods, 0), R.id.textView_item_gouwuche_num));
		// Two units make a subtotal of 2 × 12.5 = 25.0, and the total follows.
		assertEquals("小计:￥25.0", text(row(cart.lv_goods, 0), R.id.textView_item_gouwuche_littlecount));
		assertEquals("￥25.0", cart.tv_prize.getText().toString());
		click(row(cart.lv_goods, 0), R.id.textView_item_gouwuche_reduce);
		click(row(cart.lv_goods, 0), R.id.textView_item_gouwuche_reduce);
		// Two taps on reduce from 2 leave the quantity at 1: it does not drop below one.
		assertEquals("1", text(row(cart.lv_goods, 0), R.id.textView_item_gouwuche_num));
		click(row(cart.lv_goods, 0), R.id.textView_item_gouwuche_name);
		cart.ll_allselect.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Selecting all adds goods 2 at 8.0: 12.5 + 8.0 = 20.5 over two entries.
		assertEquals("￥20.5", cart.tv_prize.getText().toString());
		assertEquals("去结算（2）", cart.tv_topay.getText().toString());
		click(row(cart.lv_goods, 0), R.id.id_remove);
		assertEquals(1, cart.lv_goods.getCount());
		assertEquals("桂花糕", text(row(cart.lv_goods, 0), R.id.textView_item_gouwuche_name));
		// After goods 1 is removed, only goods 2 remains, at 8.0.
		assertEquals("￥8.0", cart.tv_prize.getText().toString());
	}

	@Test
	public void cartTotalsFollowARowWhenTheFirstIsScrolledOff() {
		for (String id : new String[] {"1", "2", "3", "4", "5"}) put(id, 1);
		A_gouwuche cart = Robolectric.buildActivity(A_gouwuche.class).setup().get();
		// With five rows, scrolling to index 4 shows goods 5 as the last visible child while row 0
		// is off screen.
		cart.lv_goods.setSelection(4);
		View last = row(cart.lv_goods, cart.lv_goods.getChildCount() - 1);
		assertEquals("牛肉粒", text(last, R.id.textView_item_gouwuche_name));
		click(last, R.id.imageView_item_gouwuche_yesorno);
		// Only goods 5, at 25.0, is selected, so the total follows the row that was tapped.
		assertEquals("￥25.0", cart.tv_prize.getText().toString());
		assertEquals("去结算（1）", cart.tv_topay.getText().toString());
	}

	@Test
	public void checkoutNeedsASelectedEntry() {
		put("1", 1);
		A_gouwuche cart = Robolectric.buildActivity(A_gouwuche.class).setup().get();
		cart.tv_topay.performClick();
		// put alone leaves the entry unselected, so paying is refused and no activity starts.
		assertEquals("当前无结算商品", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cart).getNextStartedActivity());
	}

	@Test
	public void checkoutShowsAddressAuthTotalsAndGoods() {
		put("1", 1);
		BalanceAct b = checkout().get();
		assertEquals("小明", b.userName.getText().toString());
		assertEquals("浙江省杭州市西湖区文三路1号", b.address.getText().toString());
		assertEquals("已认证", b.isAuthentication.getText().toString());
		assertEquals("12.5", b.basicTxt.getText().toString());
		assertEquals("免", b.taxTxt.getText().toString());
		assertEquals("5", b.postageTxt.getText().toString());
		// 12.5 basic plus 5 postage makes 17.50, with no tax at this amount.
		assertEquals("17.50", b.paymentTxt.getText().toString());
		assertEquals("共1件", b.total.getText().toString());
		b.goodsInfo.performClick();
		GoodsInfoAct info = Robolectric.buildActivity(GoodsInfoAct.class, shadowOf(b).getNextStartedActivity()).setup().get();
		View item = row(info.goodsList, 0);
		assertEquals("武汉热干面", text(item, R.id.content));
		assertEquals("￥" + server.find("goods", "id", "1").get("price").getAsString(), text(item, R.id.price));
		assertEquals("x1", text(item, R.id.num));
	}

	@Test
	public void taxAbove500AndNoPostageAbove68() {
		put("1", 41);
		BalanceAct b = checkout().get();
		assertEquals("512.5", b.basicTxt.getText().toString());
		// 512.5 is over 500, so tax is 10%: 51.25. No postage is charged at this amount, so the
		// payment is 512.5 + 51.25 = 563.75.
		assertEquals("51.25", b.taxTxt.getText().toString());
		assertEquals("0.0", b.postageTxt.getText().toString());
		assertEquals("563.75", b.paymentTxt.getText().toString());
	}

	@Test
	public void alipayUnpaidCreatesOrderAndKeepsCart() {
		put("1", 1);
		put("2", 1);
		int before = server.table("orders").size();
		BalanceAct b = checkout().get();
		b.remark.setText("放门口");
		b.order.performClick();
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		// The order is stored even though the payment fails.
		assertEquals(before + 1, server.table("orders").size());
		JsonObject order = lastOrder();
		assertEquals("1", order.get("USER_ID").getAsString());
		assertEquals("0", order.get("STATE").getAsString());
		assertEquals("小明", order.get("NAME").getAsString());
		assertEquals("放门口", order.get("REMARK").getAsString());
		// 12.5 + 8 + 5 postage = 25.5. The subs keep cart order, so 桂花糕 is second.
		assertEquals("25.5", order.get("PAYMENT").getAsString());
		JsonArray subs = order.getAsJsonArray("subs");
		assertEquals(2, subs.size());
		assertEquals("桂花糕", subs.get(1).getAsJsonObject().get("goods_name").getAsString());
		// An unpaid order leaves the cart and the checkout screen as they were.
		assertEquals(2, ShopCarGoods.getList_data().size());
		assertFalse(b.isFinishing());
	}

	@Test
	public void alipayPaidEmptiesCart() {
		PayTask.setResultStatus("9000");
		put("1", 1);
		BalanceAct b = checkout().get();
		b.order.performClick();
		waitFor(() -> ShopCarGoods.getList_data().isEmpty());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// A paid order returns to A_All and closes the checkout.
		assertEquals(A_All.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		assertTrue(b.isFinishing());
	}

	/** Pays through WeChat: the order's prepay data goes to WeChat, whose answer comes to WXPayEntryActivity. */
	static void payByWeixin(ActivityController<BalanceAct> c) {
		final BalanceAct b = c.get();
		b.weixin.performClick();
		b.order.performClick();
		// peekNextStartedActivity does not consume the intent, so the start can still be read
		// below.
		waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
		Intent answer = shadowOf(b).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		// The checkout is paused while the WeChat answer screen runs and finishes itself, then
		// resumed. The outcome is only shown after the resume and an idle.
		c.pause();
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
		c.resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void weixinPaidEmptiesCart() {
		WXAPIFactory.setPayErrCode(0);
		put("2", 1);
		ActivityController<BalanceAct> c = checkout();
		payByWeixin(c);
		assertTrue(ShopCarGoods.getList_data().isEmpty());
		assertTrue(c.get().isFinishing());
		// The order records 微信支付 as its settle type.
		assertEquals("微信支付", lastOrder().get("SETTLE_TYPE").getAsString());
	}

	@Test
	public void weixinUnpaidSaysSoOnce() {
		put("2", 1);
		ActivityController<BalanceAct> c = checkout();
		payByWeixin(c);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShopCarGoods.getList_data().size());
		// The stored answer is cleared after use, so a later resume does not show the failure
		// again.
		assertNull(Constants.WeiXin.PayResp);
		assertFalse(c.get().isFinishing());
	}

	@Test
	public void couponOnlyAboveItsLimitAndTakenOffThePayment() {
		// Four units of goods 1 give 50.0, and with 5 postage a payment of 55.
		put("1", 4);
		BalanceAct b = checkout().get();
		b.rl.performClick();
		Intent pick = shadowOf(b).getNextStartedActivity();
		final CouponAct coupons = Robolectric.buildActivity(CouponAct.class, pick).setup().get();
		waitFor(() -> coupons.adapter != null);
		assertEquals(2, coupons.list.getCount());
		click(row(coupons.list, 1), R.id.check);
		// The second coupon's limit is above this amount, so checking it is refused and it stays
		// unchecked.
		assertEquals("您的金额不足使用优惠劵", ShadowToast.getTextOfLatestToast());
		assertFalse(coupons.beans.get(1).isCheck());
		click(row(coupons.list, 0), R.id.check);
		coupons.confirm.performClick();
		shadowOf(b).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
		assertEquals("已抵用:10", b.using.getText().toString());
		// The first coupon takes 10 off: 55 − 10 = 45.00.
		assertEquals("45.00", b.paymentTxt.getText().toString());
		b.order.performClick();
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("10", lastOrder().get("BREAKS").getAsString());
		assertEquals("45.0", lastOrder().get("PAYMENT").getAsString());
		// Placing the order marks the coupon as used on the server.
		assertTrue(server.find("coupons", "ID", "1").get("used").getAsBoolean());
		shadowOf(b).receiveResult(pick, Activity.RESULT_OK, new Intent()); // the list confirmed with none checked
		// With no coupon returned, the payment is back to 55.00.
		assertEquals("55.00", b.paymentTxt.getText().toString());
		PayTask.setResultStatus("9000");
		b.order.performClick();
		waitFor(() -> ShopCarGoods.getList_data().isEmpty());
		assertEquals("55.0", lastOrder().get("PAYMENT").getAsString());
	}

	@Test
	public void confirmBeforeTheListLoadsPicksNothing() {
		server.failing.add("getMyCoupons");
		server.failing.add("getMyAllAddress");
		CouponAct coupons = Robolectric.buildActivity(CouponAct.class).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		coupons.confirm.performClick();
		// Confirming before any list has loaded returns a result with no picked coupon or address.
		assertFalse(shadowOf(coupons).getResultIntent().hasExtra("CouponBean"));
		AddressListAct list = Robolectric.buildActivity(AddressListAct.class).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		list.confirm.performClick();
		assertFalse(shadowOf(list).getResultIntent().hasExtra("AddressBean"));
	}

	@Test
	public void noAddressBlocksOrder() {
		U_spf.setUserId(RuntimeEnvironment.getApplication(), "2");
		// User 2 has no addresses. Moving the auth row to user 2 lets only the address check block
		// the order.
		server.table("auth").get(0).getAsJsonObject().addProperty("userId", "2");
		put("1", 1);
		BalanceAct b = checkout().get();
		int before = server.table("orders").size();
		b.order.performClick();
		assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.table("orders").size());
	}

	@Test
	public void realNameCheckGatesOrder() {
		server.table("auth").remove(0);
		put("1", 1);
		BalanceAct b = checkout().get();
		assertEquals("未认证", b.isAuthentication.getText().toString());
		int before = server.table("orders").size();
		b.order.performClick();
		assertEquals("身份未进行认证", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.table("orders").size());

		b.Authentication.performClick();
		Intent authIntent = shadowOf(b).getNextStartedActivity();
		final AuthenticationAct auth = Robolectric.buildActivity(AuthenticationAct.class, authIntent).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		auth.userName.setText("王小明");
		auth.paper.setText("33010619900101");
		auth.authBtn.performClick();
		// A 14-digit id number is rejected before anything is sent.
		assertEquals("身份证格式错误", ShadowToast.getTextOfLatestToast());
		auth.paper.setText("330106199001010011");
		auth.female.performClick();
		auth.authBtn.performClick();
		waitFor(auth::isFinishing);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		// Choosing female stores SEX as "0".
		assertEquals("0", server.find("auth", "userId", "1").get("SEX").getAsString());
		// Even a cancelled result with no data makes the checkout fetch the auth status again.
		shadowOf(b).receiveResult(authIntent, Activity.RESULT_CANCELED, null);
		waitFor(() -> "已认证".equals(b.isAuthentication.getText().toString()));
	}

	@Test
	public void authenticationShowsTheSavedRecord() {
		server.find("auth", "userId", "1").addProperty("SEX", "0");
		final AuthenticationAct auth = Robolectric.buildActivity(AuthenticationAct.class).setup().get();
		// The saved record fills the form once it has loaded.
		waitFor(() -> "王小明".equals(auth.userName.getText().toString()));
		assertEquals("330106199001010011", auth.paper.getText().toString());
		auth.authBtn.performClick();
		waitFor(auth::isFinishing);
		// Submitting the prefilled form keeps the stored SEX of "0", so the saved gender was shown
		// in the form.
		assertEquals("0", server.find("auth", "userId", "1").get("SEX").getAsString());
	}
	/** The address list as the person page opens it. */
	static AddressListAct addresses() {
		final AddressListAct list = Robolectric.buildActivity(AddressListAct.class).setup().get();
		// A non-null adapter marks the address list as loaded.
		waitFor(() -> list.adapter != null);
		return list;
	}

	@Test
	public void checkoutTakesThePickedAddress() {
		put("1", 1);
		BalanceAct b = checkout().get();
		b.toAddress.performClick();
		Intent pick = shadowOf(b).getNextStartedActivity();
		final AddressListAct list = Robolectric.buildActivity(AddressListAct.class, pick).setup().get();
		waitFor(() -> list.adapter != null);
		assertEquals(2, list.addressList.getCount());
		assertEquals("上海市浦东新区世纪大道2号", text(row(list.addressList, 1), R.id.address));
		click(row(list.addressList, 1), R.id.check);
		list.confirm.performClick();
		// The picked second address replaces the checkout's name and phone.
		shadowOf(b).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		assertEquals("小明妈妈", b.userName.getText().toString());
		assertEquals("13900000001", b.phone.getText().toString());
	}

	@Test
	public void addAddressWithRegionPicker() {
		final AddressListAct list = addresses();
		list.addAddress.performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		final EditAddressAct edit = Robolectric.buildActivity(EditAddressAct.class, add).setup().get();
		edit.receiver.setText("小刚");
		edit.phone.setText("13700000003");
		edit.addressinfo.setText("长安街3号");
		edit.saveAddress.performClick();
		// Saving without a chosen region is refused with a toast.
		assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
		shadowOf(edit).setCurrentFocus(edit.addressinfo); // Robolectric's stand-in for focus
		edit.editAddress.performClick();
		assertTrue(edit.cityPop.isShowing());
		click(edit.cityPop.getContentView(), R.id.button_d_address_third_save);
		// Saving the picker without changes takes its first region.
		assertEquals("北京市北京市东城区", edit.address.getText().toString());
		edit.saveAddress.performClick();
		waitFor(edit::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		JsonObject a = server.find("addresses", "RECIPIENT", "小刚");
		assertEquals("1", a.get("USER_ID").getAsString());
		// The server stores the district name as AREA_ID.
		assertEquals("东城区", a.get("AREA_ID").getAsString());
		shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
		// After the add screen's result, the list fetches again and shows the new third address.
		waitFor(() -> list.addressList.getCount() == 3);
		assertEquals("北京市东城区长安街3号", text(row(list.addressList, 2), R.id.address));
	}

	@Test
	public void editAddress() {
		AddressListAct list = addresses();
		click(row(list.addressList, 0), R.id.edit);
		final EditAddressAct edit = Robolectric.buildActivity(EditAddressAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// The edit form opens with the row's region already filled in.
		assertEquals("浙江省杭州市西湖区", edit.address.getText().toString());
		edit.receiver.setText("王小明");
		edit.saveAddress.performClick();
		waitFor(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("王小明", server.find("addresses", "ID", "1").get("RECIPIENT").getAsString());
		// Changing only the receiver keeps the stored district.
		assertEquals("西湖区", server.find("addresses", "ID", "1").get("AREA_ID").getAsString());
	}

	@Test
	public void refusedAddressSaveKeepsTheForm() {
		AddressListAct list = addresses();
		click(row(list.addressList, 0), R.id.edit);
		final EditAddressAct edit = Robolectric.buildActivity(EditAddressAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
		server.table("addresses").remove(0); // removed meanwhile, e.g. from another phone
		edit.saveAddress.performClick();
		waitFor(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
		// A save the server refuses leaves the form open with its input.
		assertFalse(edit.isFinishing());
	}

	@Test
	public void swipeOpensRowAndRemovesAddress() {
		final AddressListAct list = addresses();
		View r = row(list.addressList, 0);
		View front = r.findViewById(R.id.swipelist_frontview);
		float y = r.getTop() + r.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.addressList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		// Ten moves, from x 280 down to 100 in steps of 20, drag the row 200 px left from the
		// press at 300. All events share one timestamp.
		for (int x = 280; x >= 100; x -= 20) {
			list.addressList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		list.addressList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
		// One second of idling lets the row's open animation finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// An open row's front view is moved left by the remove button's width, within 1 px.
		assertEquals(-r.findViewById(R.id.id_remove).getWidth(), front.getTranslationX(), 1);
		click(r, R.id.id_remove);
		waitFor(() -> list.addressList.getCount() == 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(server.find("addresses", "ID", "1"));
		// After the delete, the row now at position 0 shows its front view back at rest.
		assertEquals(0, row(list.addressList, 0).findViewById(R.id.swipelist_frontview).getTranslationX(), 0);
	}}
