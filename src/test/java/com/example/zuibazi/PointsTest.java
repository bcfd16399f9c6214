/*
 * Covers points exchange and the points record, coupons, the lucky draw, the award record, and
 * older address and identify fragments. start stores user 1 and a token before startApp. open taps
 * a view and builds the activity that tap launched. exchange goes from the home tile through
 * A_jifenduihuan to AddressListAct and hands the picked address back, either through receiveResult
 * or, after a recreate, by calling onActivityResult directly. Tests change server.db or its tables
 * before acting and read the tables afterwards. text and row flatten a view's texts into one
 * string, so a whole row can be compared at once.
 */
package com.example.zuibazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Points exchange and record, coupons, the lucky draw and its awards, the old address and identify screens. */
public class PointsTest extends AppTest {

	/** A_All from the launcher, with user 1 (150 points) logged in as login leaves it. */
	A_All start() {
		Context c = RuntimeEnvironment.getApplication();
		U_spf.setUserId(c, "1");
		U_spf.setToken(c, "token-1");
		return startApp();
	}

	/** Taps a view of the shown screen and starts the Activity it asks for. */
	@SuppressWarnings("unchecked")
	<T extends Activity> T open(Activity from, int id) {
		from.findViewById(id).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		// The cast is unchecked: the caller's declared type must match the launched activity, or a
		// ClassCastException follows at the call site. If the tap started nothing, the intent is
		// null and this throws.
		return (T) Robolectric.buildActivity((Class<T>) classOf(next), next).setup().get();
	}

	static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	static String text(View v) {
		StringBuilder out = new StringBuilder();
		texts(v, out);
		return out.toString();
	}

	static String row(AdapterView<?> list, int i) {
		// A null convertView makes the adapter inflate a fresh row, so the result does not depend
		// on what the list has laid out.
		return text(list.getAdapter().getView(i, null, list));
	}

	static String dialogText() {
		// Reads the most recent dialog only, so any later dialog hides earlier ones.
		return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	static void waitToast(final String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static Fragment shown(A_All all) {
		// Idling first commits pending fragment transactions, so the fragment returned is current.
		shadowOf(Looper.getMainLooper()).idle();
		return all.getSupportFragmentManager().findFragmentById(R.id.framelayout_allfrag);
	}

	/** Home tile → points exchange; taps goods at pos and picks the first address in AddressListAct (the exchange screen recreated meanwhile if asked). */
	A_jifenduihuan exchange(int pos, boolean recreate) {
		A_All all = start();
		all.findViewById(R.id.rl_homepage_jifenduihuan).performClick();
		// The controller is kept so the recreate branch below can rebuild this activity.
		ActivityController<A_jifenduihuan> screen = Robolectric.buildActivity(A_jifenduihuan.class, shadowOf(all).getNextStartedActivity()).setup();
		final A_jifenduihuan jifen = screen.get();
		// The goods and the balance load separately, and both must arrive before an item is
		// tapped.
		waitFor(() -> jifen.gv_goods.getCount() == 2 && jifen.tv_dangqianjifen.getText().toString().equals("当前积分:150分"));
		// No row view is passed, only the position and id.
		jifen.gv_goods.performItemClick(null, pos, pos);
		ShadowActivity.IntentForResult pick = shadowOf(jifen).getNextStartedActivityForResult();
		// The address pick must use request code 1, since the result is delivered back under that
		// code.
		assertEquals(1, pick.requestCode);
		final AddressListAct list = Robolectric.buildActivity(AddressListAct.class, pick.intent).setup().get();
		waitFor(() -> list.addressList.getAdapter() != null && list.addressList.getAdapter().getCount() == 2);
		// A fresh row is bound for position 0 and its check box is tapped, and only then is the
		// choice confirmed.
		list.addressList.getAdapter().getView(0, null, list.addressList).findViewById(R.id.check).performClick();
		list.findViewById(R.id.confirm).performClick();
		if (!recreate) shadowOf(jifen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		else screen.recreate().get().onActivityResult(pick.requestCode, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		return jifen;
	}

	@Test
	public void exchangeGoodsForPointsMakesAnOrder() {
		exchange(0, false);
		waitToast("兑换成功,请到我的订单中查看详情");
		// Goods 0 costs 100 points here, so 150 − 100 leaves 50, and a −100 record is written for
		// user 1.
		assertEquals("50", server.find("users", "id", "1").get("integral").getAsString());
		JsonObject order = server.find("orders", "SETTLE_TYPE", "积分兑换");
		assertEquals("浙江省杭州市西湖区文三路1号", order.get("ADDRESS").getAsString());
		assertEquals("牛肉干礼盒", order.getAsJsonArray("subs").get(0).getAsJsonObject().get("goods_name").getAsString());
		assertEquals("1", server.find("integralRecords", "integral", "-100").get("user_id").getAsString());
	}

	@Test
	public void exchangeWithTooFewPointsShowsErrorMsg() {
		exchange(1, false);
		waitToast("积分不足");
		// A refused exchange leaves the balance at 150.
		assertEquals("150", server.find("users", "id", "1").get("integral").getAsString());
	}

	@Test
	public void exchangeGoesOnWhenTheScreenIsRecreatedWhileAnAddressIsPicked() {
		exchange(0, true);
		waitToast("兑换成功,请到我的订单中查看详情");
		assertEquals("50", server.find("users", "id", "1").get("integral").getAsString());
	}

	@Test
	public void pointsRecordListsRecordsAndBalance() {
		A_jifenduihuan jifen = open(start(), R.id.rl_homepage_jifenduihuan);
		final A_jifenjilu jilu = open(jifen, R.id.textView_jifenduihuan_tojilu);
		waitFor(() -> jilu.lv_jilu.getCount() == 2 && jilu.tv_jifen_count.getText().toString().equals("150"));
		// The expected date is built with the app's own U_time.format, so it matches whatever the
		// app's formatter produces from the same value.
		assertEquals("成功消费\n" + U_time.format(1438768800000L) + "\n+100\n", row(jilu.lv_jilu, 0));
	}

	@Test
	public void rulesPagesOpenFromTheQuestionMarks() {
		A_All all = start();
		// Each rules page is two taps deep: first the home tile, then the question mark on that
		// screen.
		assertTrue(screenText(open(open(all, R.id.rl_homepage_jifenduihuan), R.id.imageView_jifenduihuan_question)).contains("积分规则"));
		assertTrue(screenText(open(open(all, R.id.imageView_homepage_wallet), R.id.imageView_youhuiquan_question)).contains("优惠券规则"));
	}

	@Test
	public void redeemingACodeAddsACoupon() {
		final A_youhuiquan coupons = open(start(), R.id.imageView_homepage_wallet);
		waitFor(() -> coupons.lv_list.getAdapter() != null && coupons.lv_list.getCount() == 2);
		coupons.et_input.setText("ZBZ2015A01");
		coupons.tv_click.performClick();
		waitToast("领取成功");
		// Redeeming the code adds to the list, which goes from 2 to 3 coupons.
		waitFor(() -> coupons.lv_list.getCount() == 3);
		assertEquals("1", server.find("coupons", "code", "ZBZ2015A01").get("userId").getAsString());
	}

	@Test
	public void unknownOrUsedCodeShowsErrorMsg() {
		final A_youhuiquan coupons = open(start(), R.id.imageView_homepage_wallet);
		coupons.et_input.setText("NOSUCHCODE");
		coupons.tv_click.performClick();
		waitToast("兑换码不存在");
		coupons.et_input.setText("ZBZ2015A01");
		coupons.tv_click.performClick();
		waitToast("领取成功");
		coupons.tv_click.performClick();
		// Redeeming the same code again is refused, and the server keeps a single coupon with that
		// code.
		waitToast("该兑换码已使用");
		assertEquals(1, server.all("coupons", "code", "ZBZ2015A01").size());
	}

	/** Home tile → lucky draw, once today's chances are shown. */
	F_dianwo dianwo(int chances, double winRate) {
		// The draw settings are set in server.db before start. The win test uses a rate of 1 and
		// the no-chance test uses 0.
		server.db.getAsJsonObject("lottery").addProperty("dailyChances", chances);
		server.db.getAsJsonObject("lottery").addProperty("winRate", winRate);
		A_All all = start();
		all.findViewById(R.id.rl_homepage_dianwohuojiang).performClick();
		final F_dianwo f = (F_dianwo) shown(all);
		// Concatenating with "" turns the int into text so it can be compared with the TextView.
		waitFor(() -> f.tv_num.getText().toString().equals("" + chances));
		return f;
	}

	/** Taps the three gifts (the first one asks the server) and lets them spin to the end. */
	static void round(final F_dianwo f) {
		final String before = f.tv_num.getText().toString();
		f.iv_gift1.performClick();
		// The test waits both for the server reply, when is_waiting turns false, and for the
		// chance count to change, because the other two gifts are tapped only after that.
		waitFor(() -> !f.is_waiting && !f.tv_num.getText().toString().equals(before));
		f.iv_gift2.performClick();
		f.iv_gift3.performClick();
		// Advancing the clock by one second lets the spins finish and the result dialog appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void luckyDrawWinIsClaimed() {
		F_dianwo f = dianwo(3, 1);
		round(f);
		assertTrue(dialogText().contains("恭喜您中奖了"));
		// One round spends one chance: 3 becomes 2.
		assertEquals("2", f.tv_num.getText().toString());
		f.iv_apply.performClick();
		waitFor(() -> dialogText().contains("奖品领取成功\n请到个人中心查看详情"));
		assertEquals("1", server.find("awards", "award_id", "2").get("FLAG").getAsString());
	}

	@Test
	public void claimingAnAwardAlreadyClaimedFails() {
		F_dianwo f = dianwo(3, 1);
		round(f);
		// The award is marked as claimed on the server before the claim, so the claim must fail.
		server.find("awards", "award_id", "2").addProperty("FLAG", "1");
		f.iv_apply.performClick();
		waitFor(() -> dialogText().contains("奖品领取失败"));
	}

	@Test
	public void noChancesLeftToday() {
		F_dianwo f = dianwo(2, 0);
		round(f);
		assertTrue(dialogText().contains("再点一次"));
		round(f);
		// With 2 chances, the second round uses the last one, so its dialog says that today's
		// chances are used up.
		assertTrue(dialogText().contains("今日机会已用完，明天再来吧"));
		f.iv_gift2.performClick();
		assertEquals("今日机会已用完", ShadowToast.getTextOfLatestToast());
		// The third tap is refused on the device: the server sees only 2 getAward calls and
		// records 2 used chances.
		assertEquals(2, server.calls.stream().filter("getAward"::equals).count());
		assertEquals(2, server.find("draws", "userId", "1").get("used").getAsInt());
	}

	@Test
	public void awardRecordListsTheUsersAwards() {
		A_All all = start();
		all.findViewById(R.id.linear_homepage_me).performClick();
		shown(all).getView().findViewById(R.id.linear_person_award_record).performClick();
		final Fp_zhongjiangjilu f = (Fp_zhongjiangjilu) shown(all);
		waitFor(() -> f.lv_order.getAdapter() != null && f.lv_order.getCount() == 1);
		// The award row shows its date and its claimed state, each text ending with a newline.
		assertEquals("中奖日期:2015-08-04\n已领取\n", row(f.lv_order, 0));
	}

	/** The old address list, which nothing in the app opens any more, shown as the app shows fragments. */
	Fp_addressManage oldAddresses(A_All all) {
		A_All.replace(new Fp_addressManage());
		final Fp_addressManage f = (Fp_addressManage) shown(all);
		// The two saved addresses load asynchronously; the fragment is returned only once both are
		// listed.
		waitFor(() -> f.lv_address.getCount() == 2);
		return f;
	}

	static void fill(View form) {
		((EditText) form.findViewById(R.id.EditText_fpp_editaddress_name)).setText("小刚");
		((EditText) form.findViewById(R.id.EditText_fpp_editaddress_tel)).setText("13700000003");
		((EditText) form.findViewById(R.id.editText_fpp_editaddress_detail)).setText("长安街3号");
	}

	@Test
	public void oldAddressScreenAddsAnAddressWithPickedRegion() {
		A_All all = start();
		oldAddresses(all).btn_new.performClick();
		Fpp_editAddress2 edit = (Fpp_editAddress2) shown(all);
		edit.et_area.performClick();
		// Saving the region dialog without changing it keeps its default selection, which fills
		// the area field with the first region.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_d_address_third_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("北京市 北京市 东城区", edit.et_area.getText().toString());
		fill(edit.getView());
		edit.btn_save.performClick();
		// This toast is checked right after the tap, while the server record is awaited
		// afterwards, so the toast comes before the save reply.
		assertEquals("保存成功！\n", ShadowToast.getTextOfLatestToast());
		waitFor(() -> server.find("addresses", "RECIPIENT", "小刚") != null);
		JsonObject added = server.find("addresses", "RECIPIENT", "小刚");
		// The stored city, area and address, joined together, must give the full picked region
		// plus the typed street.
		assertEquals("北京市东城区长安街3号", added.get("CITY_ID").getAsString() + added.get("AREA_ID").getAsString() + added.get("ADDRESS").getAsString());
		assertTrue(shown(all) instanceof Fp_addressManage);
	}

	@Test
	public void oldEditButtonSavesTheFormToTheTappedAddress() {
		A_All all = start();
		Fp_addressManage list = oldAddresses(all);
		// The edit icon of position 1 opens that address in Fpp_editAddress, filled with its
		// current values.
		list.lv_address.getAdapter().getView(1, null, list.lv_address).findViewById(R.id.imageView_item_addressmanage_edit).performClick();
		Fpp_editAddress edit = (Fpp_editAddress) shown(all);
		assertEquals("小明妈妈 13900000001 上海市 上海市 浦东新区 世纪大道2号", edit.et_name.getText() + " " + edit.et_tel.getText() + " " + edit.et_area.getText() + " " + edit.et_detail.getText());
		edit.et_area.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_d_address_third_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("北京市 北京市 东城区", edit.et_area.getText().toString());
		fill(edit.getView());
		edit.btn_save.performClick();
		waitToast("地址修改成功");
		// Still 2 addresses: the form overwrote address 2 instead of adding a new one.
		assertEquals(2, server.table("addresses").size());
		JsonObject saved = server.find("addresses", "ID", "2");
		assertEquals("小刚", saved.get("RECIPIENT").getAsString());
		assertEquals("北京市北京市东城区", saved.get("PROVINCE_ID").getAsString() + saved.get("CITY_ID").getAsString() + saved.get("AREA_ID").getAsString());
		assertTrue(shown(all) instanceof Fp_addressManage);
	}

	@Test
	public void oldIdentifyFormReturnsToPerson() {
		final A_All all = start();
		A_All.replace(new Fp_identify());
		((Fp_identify) shown(all)).btn_ok.performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// The progress dialog carries the completion message as soon as the form is submitted,
		// before the screen returns to F_person.
		assertEquals("实名认证完成", shadowOf((ProgressDialog) progress).getMessage().toString());
		waitFor(() -> shown(all) instanceof F_person);
		// linear_all must be visible again once F_person is back.
		assertEquals(View.VISIBLE, all.findViewById(R.id.linear_all).getVisibility());
	}
}
