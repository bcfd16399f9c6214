/*
 * Robolectric tests that drive the browsing screens against the inherited server object and check
 * what the user would see: on-screen text, started intents, drawable resources, toasts and rows in
 * the server's tables. Navigation is followed step by step. next takes the intent an activity just
 * started, checks its target class, and builds that activity from it, so each test also proves
 * which screen was asked for. The goods detail takes its goods id from the static
 * U_constant.GoodId_now, so tests set it before opening A_gthird or read it after a tap. fresh
 * resets the static seckill flag before each test, and login writes the stored user.
 */
package com.example.zuibazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.rongclouddemo.app.MyAppliction;
import com.example.zuibazi.util.PreferenceUtils;
import com.example.zuibazi.view.ViewFlow;
import com.example.zuibazi.view.XScrollView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Browsing: themes, goods detail, comments, collect, new arrivals, seckill, search, favourites, share, QR scan, banner. */
public class BrowseTest extends AppTest {
	/**
	 * Set again before every test by fresh.
	 */
	Application app;

	@Before
	public void fresh() {
		app = RuntimeEnvironment.getApplication();
		// setMiaosha is a static setter, so its value would carry into the next test unless it is
		// reset here.
		MyAppliction.setMiaosha(false);
	}

	/** What a login stores. */
	void login() {
		// User id "1" is the one that the collection and auth rows on the server are queried with.
		U_spf.setUserId(app, "1");
		U_spf.setToken(app, "token-1");
	}

	A_All home() {
		return startApp();
	}

	/** The screen the app started from `from`, created as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so a second call sees the start
		// after it. With no start queued it returns null and open fails on getComponent.
		return open(shadowOf(from).getNextStartedActivity(), type);
	}

	static <T extends Activity> T open(Intent intent, Class<T> type) {
		// Checking the class name before building makes a wrong navigation fail as a readable
		// mismatch instead of building an unexpected screen.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() runs the activity through create, start, resume and becoming visible, as the
		// system would before the user can tap it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Goods detail as U_constant.jumpGthird opens it, once its detail has come. */
	A_gthird detail(String goodsId) {
		// The intent carries no extras. The goods id travels in the static field, so it must be
		// set before the activity is built.
		U_constant.GoodId_now = goodsId;
		A_gthird g = open(new Intent(app, A_gthird.class), A_gthird.class);
		// A non-empty name is the sign that the detail reply has arrived and been bound.
		waitFor(() -> g.tv_name.getText().length() > 0);
		return g;
	}

	static void waitText(Activity a, String text) {
		waitFor(() -> screenText(a).contains(text));
	}

	static void waitToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static int background(View v) {
		// Compares icons by the drawable resource the background was created from, so assertions
		// can name R.drawable ids.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	static void click(AdapterView<?> list, int pos) {
		// Uses the laid-out child at pos, so pos must be among the rows currently on screen; the
		// position doubles as the item id.
		list.performItemClick(list.getChildAt(pos), pos, pos);
	}

	@Test
	public void themeOpensItsGoodsAndTheirDetail() {
		// Giving goods 2 a whole-number price lets the second row check that no ".00" is added.
		server.find("goods", "id", "2").addProperty("price", "8");
		login();
		A_All a = home();
		// The first theme row on the home list opens the theme's goods list.
		click((AdapterView<?>) a.findViewById(R.id.listView_homepage_content), 0);
		A_gsecond s = next(a, A_gsecond.class);
		waitFor(() -> s.lv_content.getCount() == 2);
		assertTrue(screenText(s).contains("地方小吃\n"));
		assertTrue(screenText(s).contains("Ⅰ\n武汉热干面\n￥12.50\n"));
		// Passing a null convertView builds a fresh row for position 1 instead of relying on which
		// children have been laid out.
		View second = s.lv_content.getAdapter().getView(1, null, s.lv_content);
		assertEquals("￥8", ((TextView) second.findViewById(R.id.textView_item_gsecond_price)).getText()); // a price without decimals
		// The row's own "click" text opens the detail, not a tap on the whole row.
		s.lv_content.getChildAt(0).findViewById(R.id.textView_item_gsecond_click).performClick();
		A_gthird g = next(s, A_gthird.class);
		waitText(g, "商品评论2");
		waitFor(() -> g.lv_comment.getCount() == 2);
		String text = screenText(g);
		assertTrue(text, text.contains("武汉热干面\n￥12.50\n芝麻酱拌碱水面，香浓劲道\n产地:湖北武汉          库存:有货\n"));
		assertTrue(text, text.contains("面有点软\n")); // newest comment first
		assertEquals("小红", ((TextView) g.lv_comment.getAdapter().getView(1, null, g.lv_comment).findViewById(R.id.userName)).getText());
		assertTrue(shadowOf(g.webview).getLastLoadDataWithBaseURL().data.contains("武汉人的早餐"));
		// Both of goods 1's images are kept in their served order, and the ViewFlow gets one page
		// for each.
		assertEquals(Arrays.asList(server.fileUrl("goods1.png"), server.fileUrl("goods1b.png")), g.urls);
		assertEquals(2, ((ViewFlow) g.findViewById(R.id.viewflow)).getAdapter().getCount());
		// Opening the detail is recorded on the server, where goods 1's views then reads "36".
		assertEquals("36", server.find("goods", "id", "1").get("views").getAsString());
	}

	@Test
	public void stockOfTenOrLessIsNone() {
		// Goods 2 reads 库存:无货, where goods 1 reads 库存:有货 in the theme test.
		assertTrue(screenText(detail("2")).contains("库存:无货"));
	}

	@Test
	public void voicePlaysTheServedFileAndStopsOnSecondTap() throws Exception {
		String voice = server.fileUrl("voice1.mp3");
		// MediaInfo(1000, 500) gives the served file a 1000 ms duration and a 500 ms preparation
		// delay. The idle steps below are timed against these two numbers.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 500));
		U_constant.GoodId_now = "1";
		ActivityController<A_gthird> page = Robolectric.buildActivity(A_gthird.class).setup();
		A_gthird g = page.get();
		waitFor(() -> g.tv_name.getText().length() > 0);
		ImageView speak = (ImageView) g.findViewById(R.id.imageView_gthird_speak);
		long before = SystemClock.uptimeMillis();
		speak.performClick();
		assertEquals(before, SystemClock.uptimeMillis()); // the tap does not wait while the voice loads
		// Idling exactly the 500 ms preparation delay lets the asynchronous prepare finish and
		// playback start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(g.mediaPlayer.isPlaying());
		// While playing, the speak icon switches to its second drawable.
		assertEquals(R.drawable.zuibazi_intro_speak2, background(speak));
		// 1100 ms is past the 1000 ms duration, so completion fires and the icon returns to its
		// idle drawable.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(R.drawable.zuibazi_intro_speak, background(speak));
		speak.performClick(); // plays again after the end
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(g.mediaPlayer.isPlaying());
		// A tap while playing stops playback; the next tap starts it again.
		speak.performClick();
		assertFalse(g.mediaPlayer.isPlaying());
		speak.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		g.findViewById(R.id.imageView_gthird_back).performClick(); // leaves while it plays
		// Driving the lifecycle down to destroy is what must release the player, even though the
		// back tap came first.
		page.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(g.mediaPlayer).getState()); // released
	}

	@Test
	public void collectThenUncollect() {
		login();
		A_gthird g = detail("1");
		View heart = g.findViewById(R.id.imageView4);
		// The heart starts as not collected once the collection state for user 1 has come back.
		waitFor(() -> background(heart) == R.drawable.zuibazi_favor);
		g.findViewById(R.id.rl_gthird_collect).performClick();
		waitToast("收藏成功");
		assertEquals(R.drawable.zuibazi_favor_already, background(heart));
		// User 1 already has one collection on the server, so collecting goods 1 makes two.
		// Uncollecting brings it back to one.
		assertEquals(2, server.all("collections", "userId", "1").size());
		g.findViewById(R.id.rl_gthird_collect).performClick();
		waitToast("已取消收藏");
		assertEquals(R.drawable.zuibazi_favor, background(heart));
		assertEquals(1, server.all("collections", "userId", "1").size());
	}

	@Test
	public void collectNeedsLogin() {
		A_gthird g = detail("1");
		g.findViewById(R.id.rl_gthird_collect).performClick();
		// Without login the tap is refused right away with a toast, so no waiting is needed, and
		// the one seeded collection row is untouched.
		assertEquals("请登录后在进行收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.table("collections").size());
	}

	@Test
	public void favouritesListOpensTheGoods() {
		login();
		A_All a = home();
		a.findViewById(R.id.linear_homepage_me).performClick();
		// The person page and its favourites grid are swapped into A_All itself, so their views
		// are looked up on the home activity until they exist.
		waitFor(() -> a.findViewById(R.id.linear_person_attention_goods) != null);
		a.findViewById(R.id.linear_person_attention_goods).performClick();
		waitFor(() -> a.findViewById(R.id.gridView_favor_goods) != null);
		AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.gridView_favor_goods);
		waitText(a, "麻辣牛肉干\n￥19.90\n已关注\n");
		click(grid, 0);
		next(a, A_gthird.class);
		// The first favourite cell is goods 3, and opening it sets the static goods id.
		assertEquals("3", U_constant.GoodId_now);
	}

	@Test
	public void favouritesLeftBeforeTheirReply() {
		login();
		A_All a = home();
		List<Runnable> held = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(held::add); // requests wait until the test lets them go
		a.findViewById(R.id.linear_homepage_me).performClick();
		waitFor(() -> a.findViewById(R.id.linear_person_attention_goods) != null);
		a.findViewById(R.id.linear_person_attention_goods).performClick();
		waitFor(() -> a.findViewById(R.id.gridView_favor_goods) != null);
		// The latest dialog is cancelled so the back button can be tapped while the held request
		// still has no reply.
		ShadowDialog.getLatestDialog().cancel();
		a.findViewById(R.id.imageView_back).performClick();
		waitFor(() -> a.findViewById(R.id.gridView_favor_goods) == null);
		// Running the held tasks now delivers the favourites reply after its page is gone. The
		// assertion below checks that the person page stays shown.
		held.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.findViewById(R.id.linear_person_attention_goods).isShown());
	}

	@Test
	public void newArrivalsPageRefreshAndOpen() {
		login();
		A_All a = home();
		a.findViewById(R.id.rl_homepage_changxinchangxian).performClick();
		A_changxin c = next(a, A_changxin.class);
		// The first page of new arrivals holds four rows.
		waitFor(() -> c.lv_listview.getCount() == 4);
		assertTrue(screenText(c).startsWith("畅新\n牛肉粒\n￥25.00\n9\n椰子糖\n"));
		TextView more = footer(c.scroll_view);
		// Tapping the footer asks for the next page. A fifth row means that page held one item.
		more.performClick();
		waitFor(() -> c.lv_listview.getCount() == 5);
		// A further page has nothing, so the screen toasts and collapses the footer to zero
		// height.
		more.performClick();
		waitToast("暂无更多数据");
		assertEquals(0, more.getLayoutParams().height); // load-more is off
		pullDown(c.scroll_view);
		// After a pull-down refresh, both the grid and list_data are back to the first page's four
		// rows, so refreshed rows replace the old ones instead of being appended.
		waitFor(() -> c.lv_listview.getCount() == 4 && c.list_data.size() == 4);
		// Row 1 of the refreshed list is goods 4.
		click(c.lv_listview, 1);
		next(c, A_gthird.class);
		assertEquals("4", U_constant.GoodId_now);
	}

	@Test
	public void newArrivalsFailuresStopTheIndicators() {
		A_changxin c = open(new Intent(app, A_changxin.class), A_changxin.class);
		waitFor(() -> c.lv_listview.getCount() == 4);
		// Naming a server method in server.failing makes that call fail until the name is removed.
		server.failing.add("getGoodsByCreateTime");
		TextView more = footer(c.scroll_view);
		more.performClick();
		waitFor(() -> "查看更多".equals(more.getText().toString())); // load-more stops
		server.failing.clear();
		more.performClick();
		waitFor(() -> c.lv_listview.getCount() == 5); // the failed page, not the one after it
		server.failing.add("getGoodsByCreateTime");
		pullDown(c.scroll_view);
		assertEquals(0, c.lv_listview.getCount()); // the grid lets go of the cleared rows at once
		// The header is the first child of the scroll view's inner group; its height drops to zero
		// when the refresh indicator is hidden.
		View header = ((ViewGroup) c.scroll_view.getChildAt(0)).getChildAt(0);
		waitFor(() -> header.getLayoutParams().height == 0); // refresh stops
	}

	static TextView footer(XScrollView v) {
		// Assumes the XScrollView's single child is a ViewGroup whose last child is the load-more
		// TextView; any other layout fails the casts.
		ViewGroup inner = (ViewGroup) v.getChildAt(0);
		return (TextView) inner.getChildAt(inner.getChildCount() - 1);
	}

	static void pullDown(XScrollView v) {
		// A press at y 10, a move to y 600 and a release there make a 590 px pull. Calling
		// onTouchEvent directly skips interception by parent views.
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 600, 0));
		v.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 600, 0));
	}

	@Test
	public void seckillTicksAndOpensAtSeckillPrice() {
		login();
		A_All a = home();
		a.findViewById(R.id.rl_homepage_miaosha).performClick();
		A_miaosha m = next(a, A_miaosha.class);
		// Both seckill entries are bound before their rows are read.
		waitFor(() -> m.lv_goods.getChildCount() == 2);
		View row = m.lv_goods.getChildAt(0);
		TextView second = (TextView) row.findViewById(R.id.textView_item_miaosha_second);
		String start = second.getText().toString();
		waitFor(() -> !second.getText().toString().equals(start)); // ticks
		assertTrue(screenText(m).contains("武汉热干面\n￥1.00\n"));
		assertTrue(screenText(m).contains("麻辣牛肉干\n￥1.00\n"));
		// The second entry has already ended when the list opens.
		assertEquals("已结束", ((TextView) m.lv_goods.getChildAt(1).findViewById(R.id.textView_item_miaosha_click)).getText());
		row.findViewById(R.id.textView_item_miaosha_click).performClick();
		A_gthird g = next(m, A_gthird.class);
		waitFor(() -> g.tv_name.getText().length() > 0);
		// The detail opened from seckill shows the seckill price of 1.00, not the normal 12.50
		// that the theme test shows for the same goods.
		assertTrue(screenText(g).contains("武汉热干面\n￥1.00\n"));
		assertTrue(screenText(g).contains("库存:有货"));
		// The static seckill flag is false again once the detail has loaded.
		assertFalse(MyAppliction.isMiaosha());
	}

	@Test
	public void seckillCountdownEndsAtFinished() {
		// A short duration for goods 1's seckill lets its countdown run out within the wait.
		server.find("seckill", "goodsId", "1").addProperty("duration", "1500");
		A_miaosha m = open(new Intent(app, A_miaosha.class), A_miaosha.class);
		waitFor(() -> m.lv_goods.getChildCount() == 2);
		TextView click = (TextView) m.lv_goods.getChildAt(0).findViewById(R.id.textView_item_miaosha_click);
		assertEquals("点击查看", click.getText());
		waitFor(() -> "已结束".equals(click.getText().toString()));
		// An ended row shows 0 seconds left.
		assertEquals("0", ((TextView) m.lv_goods.getChildAt(0).findViewById(R.id.textView_item_miaosha_second)).getText());
		click.performClick();
		// Tapping an ended row starts no activity.
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	/** The seckill countdown threads now running. */
	static Set<Thread> countdowns() {
		// Scans the stack of every live thread for a frame of Ad_miaosha_list$Runnable_sec. The
		// set holds each matching thread once however many frames match, and only threads alive at
		// the moment of the call.
		Set<Thread> out = new HashSet<>();
		Thread.getAllStackTraces().forEach((t, stack) -> {
			for (StackTraceElement e : stack) if (e.getClassName().endsWith("Ad_miaosha_list$Runnable_sec")) out.add(t);
		});
		return out;
	}

	@Test
	public void longSeckillListBindsEachRowAndStopsWhenLeft() {
		// Ten copies point at goods 2 and the last at goods 5, so the two seeded entries plus
		// eleven copies make thirteen rows.
		for (int i = 0; i < 11; i++) { // 13 rows; the last one is 牛肉粒
			// deepCopy keeps the added row separate from the seeded one that is being copied.
			JsonObject k = server.find("seckill", "goodsId", "1").deepCopy();
			k.addProperty("goodsId", i < 10 ? "2" : "5");
			server.table("seckill").add(k);
		}
		// Threads left over from earlier tests are noted so that only this screen's countdown is
		// counted.
		Set<Thread> before = countdowns();
		ActivityController<A_miaosha> page = Robolectric.buildActivity(A_miaosha.class).setup();
		A_miaosha m = page.get();
		waitFor(() -> m.lv_goods.getChildCount() > 0);
		TextView second = (TextView) m.lv_goods.getChildAt(0).findViewById(R.id.textView_item_miaosha_second);
		String start = second.getText().toString();
		waitFor(() -> !second.getText().toString().equals(start)); // a tick has marked every row
		// Scrolls to index 12, the thirteenth and last row, which must be bound with its own
		// number, name and price.
		m.lv_goods.setSelection(12);
		waitText(m, "13\n牛肉粒\n￥1.00\n");
		View last = m.lv_goods.getChildAt(m.lv_goods.getChildCount() - 1);
		last.findViewById(R.id.textView_item_miaosha_click).performClick();
		next(m, A_gthird.class);
		assertEquals("5", U_constant.GoodId_now);
		Set<Thread> mine = countdowns();
		mine.removeAll(before);
		// One countdown thread serves the whole list, not one per row.
		assertEquals(1, mine.size());
		page.pause().stop().destroy();
		waitFor(() -> !mine.iterator().next().isAlive()); // leaving stops the countdown
	}

	A_sousuoGoods2 searchScreen() {
		login();
		A_All a = home();
		a.findViewById(R.id.linear_homepage_sousuo).performClick();
		return next(a, A_sousuoGoods2.class);
	}

	static void search(A_sousuoGoods2 s, String key) {
		// seacrh is the screen's search button as named.
		s.keyword.setText(key);
		s.seacrh.performClick();
	}

	@Test
	public void searchShowsGoodsAndKeepsTheKeyword() {
		A_sousuoGoods2 s = searchScreen();
		search(s, "牛肉");
		waitFor(() -> s.lv_listview.getCount() == 2);
		waitText(s, "麻辣牛肉干\n￥19.90\n77\n牛肉粒\n");
		// The keyword is saved as a list under the SearchHIstory preferences and the key "keys".
		assertEquals(Arrays.asList("牛肉"), PreferenceUtils.readListString(s, "SearchHIstory", "keys"));
		// Row 1 of the results is goods 5.
		click(s.lv_listview, 1);
		next(s, A_gthird.class);
		assertEquals("5", U_constant.GoodId_now);
	}

	@Test
	public void searchThatFindsNothingEmptiesTheGrid() {
		A_sousuoGoods2 s = searchScreen();
		search(s, "干");
		// "干" matches three goods. The empty result that follows must clear them, not leave the
		// old rows in place.
		waitFor(() -> s.lv_listview.getCount() == 3);
		search(s, "火锅");
		waitToast("暂无更多数据");
		assertEquals(0, s.lv_listview.getCount());
	}

	@Test
	public void newKeywordAfterTheLastPageStartsAtPageOne() {
		A_sousuoGoods2 s = searchScreen();
		search(s, "干");
		waitFor(() -> s.lv_listview.getCount() == 3);
		footer(s.scroll_view).performClick();
		waitToast("暂无更多数据");
		search(s, "椰");
		waitText(s, "椰子糖");
		// After the last page of "干" was reached, a new keyword starts again from page one and
		// turns load-more back on.
		assertEquals(1, s.lv_listview.getCount());
		assertTrue(footer(s.scroll_view).getLayoutParams().height > 0); // load-more is on again
	}

	@Test
	public void failedLoadMoreStopsAndAsksForThatPageAgain() {
		for (String id : new String[] {"6", "7"}) { // "干" then finds five goods: two pages
			JsonObject g = server.find("goods", "id", "3").deepCopy();
			g.addProperty("id", id);
			// With goods 6 and 7 copied from goods 3, "干" matches five goods. The first page shows
			// four, so a second page holds one.
			server.table("goods").add(g);
		}
		A_sousuoGoods2 s = searchScreen();
		search(s, "干");
		waitFor(() -> s.lv_listview.getCount() == 4);
		server.failing.add("searchByKeyWords");
		TextView more = footer(s.scroll_view);
		more.performClick();
		waitFor(() -> "查看更多".equals(more.getText().toString())); // load-more stops
		server.failing.clear();
		more.performClick();
		// The retry after the failure asks for page two again, so the fifth row appears instead of
		// a later page being skipped to.
		waitFor(() -> s.lv_listview.getCount() == 5);
	}

	@Test
	public void historyPopupPicksAndClears() {
		// Seeds one stored keyword before the search screen is opened.
		PreferenceUtils.writeListString(app, "SearchHIstory", "keys", Arrays.asList("椰子"));
		A_sousuoGoods2 s = searchScreen();
		// Clearing focus and then requesting it again is what brings up the history popup.
		s.keyword.clearFocus();
		s.keyword.requestFocus();
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		AdapterView<?> keys = (AdapterView<?>) pop.getContentView().findViewById(R.id.keys);
		// The popup lists the stored keys followed by a final clear entry.
		assertEquals(Arrays.asList("椰子", "清除历史记录"), s.historyKeys);
		// Picking a stored key runs a search for it and closes the popup.
		keys.performItemClick(null, 0, 0);
		waitText(s, "椰子糖");
		assertFalse(pop.isShowing());
		// The last entry clears both the stored history and the popup's list.
		keys.performItemClick(null, 1, 1);
		assertEquals(Arrays.asList(), PreferenceUtils.readListString(s, "SearchHIstory", "keys"));
		assertTrue(s.historyKeys.isEmpty());
	}

	@Test
	public void olderSearchPairKeepsItsHistory() {
		A_sousuogoods g = open(new Intent(app, A_sousuogoods.class), A_sousuogoods.class);
		g.et_input.setText("椰");
		// The IME search action runs the search, not a button.
		g.et_input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitText(g, "椰子糖");
		g.et_input.setText("牛肉");
		g.et_input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(0, g.gv_goods.getCount()); // the grid lets go of the old rows at once
		waitText(g, "麻辣牛肉干");
		click(g.gv_goods, 0);
		next(g, A_gthird.class);
		assertEquals("3", U_constant.GoodId_now); // the tapped goods' detail
		A_sousuo s = open(new Intent(app, A_sousuo.class), A_sousuo.class);
		// The older search screen shows the keyword saved by the older results screen.
		assertTrue(screenText(s).contains("牛肉\n"));
		click(s.gv_history, 0);
		A_sousuogoods again = next(s, A_sousuogoods.class);
		// The first history cell reopens the results screen with that keyword in the "sousuoname"
		// extra.
		assertEquals("牛肉", again.getIntent().getStringExtra("sousuoname"));
		waitText(again, "牛肉粒");
		s.rl_clean.performClick();
		// The clean button empties the history grid at once.
		assertEquals(0, s.gv_history.getCount());
	}

	@Test
	public void shareSheetShowsTitleAndText() {
		A_gthird g = detail("1");
		g.findViewById(R.id.imageView_goodthird_share).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Title and message of the share dialog come from the share and sharecontent string
		// resources.
		assertEquals(g.getString(R.string.share), shadowOf(d).getTitle().toString());
		assertEquals(g.getString(R.string.sharecontent), shadowOf(d).getMessage().toString());
	}

	@Test
	public void qrScanOpensTheScannedGoods() throws Exception {
		login();
		A_All a = home();
		a.findViewById(R.id.imageView_homepage_qrscan).performClick();
		// The scan is started for a result. Its intent is kept so the answer can be fed back with
		// the same request.
		Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
		CaptureActivity c = open(scan, CaptureActivity.class);
		c.decode(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)); // a frame without a code
		assertFalse(c.isFinishing());
		// A frame holding a QR code for "2" ends the scan with result code 1.
		c.decode(qr("2"));
		assertTrue(c.isFinishing());
		assertEquals(1, shadowOf(c).getResultCode());
		// Handing the scan's result intent back to home makes it open the detail of the scanned
		// goods id.
		shadowOf(a).receiveResult(scan, 1, shadowOf(c).getResultIntent());
		next(a, A_gthird.class);
		assertEquals("2", U_constant.GoodId_now);
	}

	static Bitmap qr(String text) throws Exception {
		// Encodes the text as a 120×120 QR matrix.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
		int[] px = new int[120 * 120];
		// Pixels run row by row: index i maps to x = i % 120 and y = i / 120, so i = 121 is (1,
		// 1). Set modules become opaque black and the others opaque white.
		for (int i = 0; i < px.length; i++) px[i] = m.get(i % 120, i / 120) ? 0xFF000000 : 0xFFFFFFFF;
		Bitmap b = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		// A stride of 120 matches the row length used to fill px.
		b.setPixels(px, 0, 120, 0, 0, 120, 120);
		return b;
	}

	@Test
	public void bannerTapShowsTheSlideInTheWebView() {
		A_All a = home();
		ViewFlow flow = (ViewFlow) a.findViewById(R.id.viewflow);
		// Waits until the banner has both an adapter and a selected slide that can be tapped.
		waitFor(() -> flow.getAdapter() != null && flow.getSelectedView() != null);
		flow.getSelectedView().performClick();
		waitFor(() -> a.findViewById(R.id.webView_webview) != null);
		// The tapped slide's image URL is loaded into a web view shown inside A_All.
		assertEquals(server.fileUrl("banner1.png"), shadowOf((WebView) a.findViewById(R.id.webView_webview)).getLastLoadedUrl());
	}

	@Test
	public void olderHomeShowsItsSlides() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits until the slides have come back and the third slide view has been hidden. Then the
		// second slide must stay visible and the sixth dot must be hidden.
		waitFor(() -> m.findViewById(R.id.imageView_main_lunbo3).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, m.findViewById(R.id.imageView_main_lunbo2).getVisibility());
		assertEquals(View.GONE, m.findViewById(R.id.imageView_main_dot6).getVisibility());
	}
}
