/*
 * Follows orders after purchase through the order list, confirm receipt, order detail, express
 * tracking, comments, refund applications and refund status. openFromPerson stores user 1 and a
 * token before startApp, opens the "me" tab, and taps an entry. start then builds whichever
 * activity the previous one launched, from the intent it last started. rows and row hide the
 * list's header and footer, so tests count and address orders directly. The h2000dp qualifier
 * gives a tall screen so every row and the footer are laid out as children that getChildAt can
 * reach. Tests edit the server's tables before acting and read them afterwards.
 */
package com.example.zuibazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** After purchase: order list, confirm receipt, detail, express, comments, refunds, refund status. */
@Config(qualifiers = "h2000dp")
public class OrderTest extends AppTest {

	/** Logged in as user 1, the screen F_person opens with the given entry. */
	private Activity openFromPerson(int entry) {
		// Set before startApp, so the app already sees user 1 when it starts.
		U_spf.setUserId(RuntimeEnvironment.getApplication(), "1");
		U_spf.setToken(RuntimeEnvironment.getApplication(), "token-1");
		Activity all = startApp();
		all.findViewById(R.id.linear_homepage_me).performClick();
		// The entry belongs to the fragment the tab tap shows, which appears asynchronously;
		// waitFor polls until it can be found.
		waitFor(() -> all.findViewById(entry) != null);
		all.findViewById(entry).performClick();
		return start(all);
	}

	/** The activity the given one started last, created and shown. */
	private static Activity start(Activity from) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each call yields a
		// newer launch. It is null when nothing was started, which makes the next line throw.
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			// Passing the same intent keeps its extras. setup runs the activity through create,
			// start and resume.
			return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Opens the order list and waits for n orders. */
	private Activity orders(int n) {
		Activity act = openFromPerson(R.id.linear_person_ordermanage);
		waitFor(() -> rows(act) == n);
		return act;
	}

	private static int rows(Activity act) {
		ListView list = (ListView) act.findViewById(R.id.orderList);
		// The adapter count includes the refresh-hint header and the "load more" footer, so 2 is
		// subtracted: a count of 7 means 5 orders. A null adapter counts as 0 so waitFor can poll
		// before the list is bound.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	/** Order row i (the list has one header row). */
	private static View row(Activity act, int i) {
		ListView list = (ListView) act.findViewById(R.id.orderList);
		// getChildAt indexes visible children only, so the first visible position is subtracted
		// and 1 is added to skip the header: with nothing scrolled, order row 2 is child 3.
		return list.getChildAt(i + 1 - list.getFirstVisiblePosition());
	}

	/** Line i of an order on the server. */
	private static JsonObject line(String orderId, int i) {
		// Uses the order's "subs" array, whose index matches the line's position on screen.
		return server.find("orders", "ORDER_ID", orderId).getAsJsonArray("subs").get(i).getAsJsonObject();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Taps the list's footer, "查看更多". */
	private static void more(Activity act) {
		ListView list = (ListView) act.findViewById(R.id.orderList);
		// The footer is the last laid-out child, which holds only while the whole list fits on the
		// tall screen.
		list.getChildAt(list.getChildCount() - 1).performClick();
	}

	/** Pulls the list down past the refresh hint and lets go. */
	private static void pull(ListView list) {
		// All three events share one timestamp, since only their positions matter. The drag runs
		// from y=10 to y=600, 590 pixels downward.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
	}

	@Test
	public void orderListShowsStatesAndPages() {
		// The first page holds 5 orders, which together show every state listed below.
		Activity act = orders(5);
		String screen = screenText(act);
		for (String s : new String[] { "未付款", "未发货", "待收货", "确认收货", "退货申请中", "实付款:38.00", "共2件" }) {
			assertTrue(s, screen.contains(s));
		}
		// Order row 3 offers a refund; row 0, which is unpaid, hides its action button but keeps
		// its space.
		assertEquals(View.VISIBLE, row(act, 3).findViewById(R.id.refund).getVisibility());
		assertEquals(View.INVISIBLE, row(act, 0).findViewById(R.id.opera).getVisibility());
		ListView list = (ListView) act.findViewById(R.id.orderList);
		assertEquals(0, list.getChildAt(0).getHeight()); // the hidden refresh hint takes no space
		more(act);
		// Page 2 adds 2 orders, bringing the total to 7.
		waitFor(() -> rows(act) == 7);
		assertTrue(screenText(act).contains("退换完成"));
		assertTrue(screenText(act).contains("拒绝退货"));
		more(act);
		waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
		// An empty third page must add no rows and only show the toast.
		assertEquals(7, rows(act));
		idle();
		assertEquals(0, list.getChildAt(list.getChildCount() - 1).getHeight()); // nor does the hidden footer
		View two = row(act, 3); // order 1004's row, two pictures, recycled for 1005 with one
		assertNotNull(((ImageView) two.findViewById(R.id.goods2)).getDrawable());
		// Passing the existing row as convertView is how ListView recycles. The check below shows
		// the adapter clears goods2 when the new order has only one picture, instead of leaving
		// the earlier order's image behind.
		list.getAdapter().getView(3, two, list);
		assertNull(((ImageView) two.findViewById(R.id.goods2)).getDrawable());
	}

	@Test
	public void failedLoadIsRetriedAndEmptyRefreshEnds() {
		Activity act = orders(5);
		ListView list = (ListView) act.findViewById(R.id.orderList);
		// Names in server.failing make those calls fail until the set is cleared.
		server.failing.add("getOrderList");
		more(act);
		waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		server.failing.clear();
		more(act); // page 2 again
		waitFor(() -> rows(act) == 7);
		// Moving every order to user 2 leaves user 1 with none, so the refresh below returns an
		// empty first page.
		for (JsonElement o : server.table("orders")) o.getAsJsonObject().addProperty("USER_ID", "2");
		pull(list);
		waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
		idle();
		assertEquals(0, list.getChildAt(0).getHeight()); // the refresh hint is gone
	}

	@Test
	public void confirmReceiptChangesTheRow() {
		Activity act = orders(5);
		assertEquals("待收货", text(row(act, 2), R.id.type));
		row(act, 2).findViewById(R.id.opera).performClick();
		// Both the server's STATE and the button text are awaited, because the row is redrawn only
		// after the reply arrives.
		waitFor(() -> "3".equals(server.find("orders", "ORDER_ID", "1005").get("STATE").getAsString())
				&& "评论".equals(text(row(act, 2), R.id.opera)));
		assertEquals("确认收货", text(row(act, 2), R.id.type));
		assertEquals(View.VISIBLE, row(act, 2).findViewById(R.id.refund).getVisibility());
		((ListView) act.findViewById(R.id.orderList)).performItemClick(row(act, 2), 3, 3);
		assertEquals("确认收货", text(start(act).getWindow().getDecorView(), R.id.orderStats));
	}

	@Test
	public void confirmReceiptLeavesARecycledRowAlone() {
		Activity act = orders(5);
		ListView list = (ListView) act.findViewById(R.id.orderList);
		View row = row(act, 2);
		row.findViewById(R.id.opera).performClick();
		// The dialog is captured right after the tap, so waiting for it to close marks the arrival
		// of the confirm reply.
		Dialog progress = ShadowDialog.getLatestDialog();
		list.getAdapter().getView(1, row, list); // before the reply the row is recycled for order 1007
		waitFor(() -> !progress.isShowing());
		assertEquals("3", server.find("orders", "ORDER_ID", "1005").get("STATE").getAsString());
		// The recycled row still shows order 1007 as unpaid, so the reply for 1005 did not write
		// into a view now bound to another order.
		assertEquals("未付款", text(row, R.id.type));
		assertEquals(View.INVISIBLE, row.findViewById(R.id.opera).getVisibility());
	}

	@Test
	public void refreshBroadcastReloadsTheList() {
		Activity act = orders(5);
		more(act);
		waitFor(() -> rows(act) == 7);
		more(act);
		waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
		// Changing 1006 on the server makes it possible to see that the refresh really reloads
		// data and does not just redraw cached rows.
		server.find("orders", "ORDER_ID", "1006").addProperty("STATE", "2");
		act.sendBroadcast(new Intent("OrderLIst.Refresh"));
		// The reload returns to page 1, so the count drops from 7 back to 5.
		waitFor(() -> rows(act) == 5 && "待收货".equals(text(row(act, 1), R.id.type)));
		more(act); // page 2 can be reached again
		waitFor(() -> rows(act) == 7);
	}

	@Test
	public void orderDetailAndExpressTracking() {
		JsonObject delivering = new JsonObject(); // a newer tracking line than the order's own
		delivering.addProperty("remark", "快递员正在派送");
		delivering.addProperty("datetime", "2024-05-31 09:00:00");
		server.find("expresses", "orderId", "1005").getAsJsonArray("express").add(delivering);
		Activity list = orders(5);
		ListView lv = (ListView) list.findViewById(R.id.orderList);
		// Position 3 is order row 2, which is order 1005.
		lv.performItemClick(row(list, 2), 3, 3);
		Activity info = start(list);
		String screen = screenText(info);
		for (String s : new String[] { "1005", "待收货", "小明", "浙江省杭州市西湖区文三路1号", "快递员正在派送", "微信支付", "麻辣牛肉干", "x1", "19.90" }) {
			assertTrue(s, screen.contains(s));
		}
		info.findViewById(R.id.into).performClick();
		Activity express = start(info);
		// The tracking list is filled asynchronously, so the test waits until it holds 4 entries.
		waitFor(() -> ((ListView) express.findViewById(R.id.expresslist)).getCount() == 4);
		screen = screenText(express);
		assertTrue(screen.contains("顺丰速运"));
		assertTrue(screen.contains("SF1234567890"));
		assertTrue(screen.contains("顺丰速运已揽件"));
	}

	/** The comment screen for order 1004 (its lines: 0 already commented, 1 not yet). */
	private Activity appraise() {
		Activity act = orders(5);
		// Row 3 is order 1004; its action button opens the comment screen instead of confirming
		// receipt.
		row(act, 3).findViewById(R.id.opera).performClick();
		return start(act);
	}

	@Test
	public void commentShowsInTheGoodsComments() {
		Activity act = appraise();
		ListView list = (ListView) act.findViewById(R.id.appraiseList);
		View item = list.getChildAt(1);
		item.findViewById(R.id.opera).performClick();
		assertEquals(View.VISIBLE, item.findViewById(R.id.ll).getVisibility());
		((EditText) item.findViewById(R.id.appraise)).setText("很好吃");
		item.findViewById(R.id.submit).performClick();
		waitFor(act::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", line("1004", 1).get("is_evaluation").getAsString());
		// The goods screen is built with no intent, so the goods id is set beforehand through
		// U_constant.GoodId_now.
		U_constant.GoodId_now = "2";
		Activity goods = Robolectric.buildActivity(A_gthird.class).setup().get();
		waitFor(() -> screenText(goods).contains("很好吃"));
	}

	@Test
	public void commentedItemSaysSo() {
		Activity act = appraise();
		ListView list = (ListView) act.findViewById(R.id.appraiseList);
		View item = list.getChildAt(0);
		item.findViewById(R.id.opera).performClick();
		assertEquals("已评价过该商品", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, item.findViewById(R.id.ll).getVisibility());
		View open = list.getChildAt(1); // a box opened and typed in, then its row recycled for item 0
		open.findViewById(R.id.opera).performClick();
		((EditText) open.findViewById(R.id.appraise)).setText("很好吃");
		list.getAdapter().getView(0, open, list);
		// Binding item 0 into the row must close the box and empty the typed text, instead of
		// carrying them over to an item that cannot be commented.
		assertEquals(View.GONE, open.findViewById(R.id.ll).getVisibility());
		assertEquals("", text(open, R.id.appraise));
	}

	/** The refund application for the first line of order 1004 (2 pieces). */
	private Activity refundApply() {
		Activity act = orders(5);
		row(act, 3).findViewById(R.id.refund).performClick();
		Activity refund = start(act);
		((ListView) refund.findViewById(R.id.refunList)).getChildAt(0).findViewById(R.id.opera).performClick();
		assertTrue(refund.isFinishing());
		return start(refund);
	}

	@Test
	public void refundApplicationShowsInRefundStatus() {
		Activity act = refundApply();
		EditText num = (EditText) act.findViewById(R.id.num);
		num.setText(""); // a cleared count starts again at 1
		act.findViewById(R.id.minus).performClick();
		// Minus on an empty count gives 1, not 0.
		assertEquals("1", num.getText().toString());
		num.setText("");
		act.findViewById(R.id.plus).performClick();
		assertEquals("1", num.getText().toString());
		act.findViewById(R.id.plus).performClick();
		act.findViewById(R.id.plus).performClick();
		// Starting from 1, the first plus gives 2. The second leaves it at 2, the line's piece
		// count, so the count never exceeds what was bought.
		assertEquals("2", ((EditText) act.findViewById(R.id.num)).getText().toString());
		((EditText) act.findViewById(R.id.problem)).setText("包装破损");
		act.findViewById(R.id.img1).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		Intent pick = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picked image comes back as content data and is followed by a crop request. The crop
		// result carries a 150×150 bitmap under the "data" extra.
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(act).getNextStartedActivity();
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
		shadowOf(act).receiveResult(crop, Activity.RESULT_OK, cropped);
		act.findViewById(R.id.refundgood).performClick();
		waitFor(act::isFinishing);
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		assertEquals(OrderListAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		JsonObject refund = server.find("refunds", "subId", "4");
		assertEquals("2", refund.get("num").getAsString());
		assertEquals("包装破损", refund.get("content").getAsString());
		// The uploaded picture is stored as a one-element JSON array of file names.
		assertEquals("[\"img1.png\"]", refund.get("images").toString());
		// Applying for a refund moves the whole order to STATE "4".
		assertEquals("4", server.find("orders", "ORDER_ID", "1004").get("STATE").getAsString());

		Activity status = openFromPerson(R.id.linear_person_tuihuanstate);
		// The refund status list holds 3 rows before this test, so 4 means the new application was
		// added; it appears as row 0.
		waitFor(() -> rows(status) == 4);
		assertTrue(screenText(status).contains("退换状态"));
		assertTrue(text(row(status, 0), R.id.payPrice).contains("38.00"));
	}

	@Test
	public void refundOfTooManyPiecesIsRefused() {
		Activity act = refundApply();
		((EditText) act.findViewById(R.id.num)).setText("3");
		act.findViewById(R.id.refundgood).performClick();
		waitFor(() -> "退货数量不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(act.isFinishing());
		assertEquals("0", line("1004", 0).get("is_return").getAsString());
	}

	@Test
	public void returnedItemSaysSo() {
		Activity act = orders(5);
		// Row 4's first line has already been submitted for return, so the refund list refuses to
		// open a second application.
		row(act, 4).findViewById(R.id.refund).performClick();
		Activity refund = start(act);
		((ListView) refund.findViewById(R.id.refunList)).getChildAt(0).findViewById(R.id.opera).performClick();
		assertEquals("该商品已提交", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(refund).getNextStartedActivity());
	}

	@Test
	public void refundStatusListOpensTheDetail() {
		Activity act = openFromPerson(R.id.linear_person_tuihuanstate);
		waitFor(() -> rows(act) == 3);
		String screen = screenText(act);
		assertTrue(screen.contains("退货申请中") && screen.contains("拒绝退货") && screen.contains("退换完成"));
		((ListView) act.findViewById(R.id.orderList)).performItemClick(row(act, 1), 2, 2);
		Activity info = start(act);
		assertEquals("1002", text(info.getWindow().getDecorView(), R.id.orderId));
		assertEquals("拒绝退货", text(info.getWindow().getDecorView(), R.id.orderStats));
	}

	@Test
	public void olderOrderScreensOpen() {
		Activity all = startApp();
		A_All.replace(new Fp_orderManage(), new F_person());
		idle();
		ListView list = (ListView) all.findViewById(R.id.listView_ordermanage);
		// This older list has no header or footer, so its count is the number of orders itself.
		assertEquals(5, list.getCount());
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle();
		assertTrue(screenText(all).contains("订单详情"));
		// Back must return to the order management screen rather than leave it.
		all.findViewById(R.id.imageView_back).performClick();
		idle();
		assertTrue(screenText(all).contains("订单管理"));
	}
}
