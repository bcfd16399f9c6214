/*
 * Checkout screen for the items ticked in the shared shopping cart. On creation it sums the chosen
 * items, derives tax, postage and the amount due, and starts background requests for the user's
 * addresses and verification status. Child screens for address, coupon and verification report
 * back through onActivityResult, which updates the display. Submitting posts the order, then
 * passes the returned order id and shown amount to Alipay or WeChat Pay according to payType.
 * Alipay's outcome reaches mHandler and WeChat's is read from Constants.WeiXin.PayResp in
 * onResume. On success, both remove the paid goods from the cart, broadcast "finish" and open
 * A_All.
 */
package com.example.zuibazi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.adapter.ShopCarGoods;
import com.example.zuibazi.alipay.AlipayUtil;
import com.example.zuibazi.alipay.Result;
import com.example.zuibazi.bean.AddressBean;
import com.example.zuibazi.bean.CouponBean;
import com.example.zuibazi.util.AnimUtils;
import com.example.zuibazi.util.Constants;
import com.example.zuibazi.util.NetWorkUtil;
import com.example.zuibazi.wxapi.WXPayUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceAct extends Activity implements View.OnClickListener {
	@InjectView(R.id.goods1)
	ImageView goods1;
	@InjectView(R.id.goods2)
	ImageView goods2;
	@InjectView(R.id.goods3)
	ImageView goods3;
	@InjectView(R.id.goodsinfo)
	RelativeLayout goodsInfo;
	@InjectView(R.id.rl)
	RelativeLayout rl;
	@InjectView(R.id.breaks)
	TextView breaksTxt;
	@InjectView(R.id.payment)
	TextView paymentTxt;
	@InjectView(R.id.postage)
	TextView postageTxt;
	@InjectView(R.id.basic)
	TextView basicTxt;
	@InjectView(R.id.tax)
	TextView taxTxt;
	@InjectView(R.id.back)
	ImageView back;
	@InjectView(R.id.order)
	TextView order;
	@InjectView(R.id.weixin)
	ImageView weixin;
	@InjectView(R.id.zhifubao)
	ImageView zhifubao;
	@InjectView(R.id.toAddress)
	RelativeLayout toAddress;
	@InjectView(R.id.addressL)
	LinearLayout addressL;
	@InjectView(R.id.addressInto)
	ImageView addressInto;
	@InjectView(R.id.isAuthentication)
	TextView isAuthentication;
	@InjectView(R.id.Authentication)
	RelativeLayout Authentication;
	@InjectView(R.id.userName)
	TextView userName;
	@InjectView(R.id.phone)
	TextView phone;
	@InjectView(R.id.address)
	TextView address;
	@InjectView(R.id.total)
	TextView total;
	@InjectView(R.id.using)
	TextView using;
	@InjectView(R.id.remark)
	EditText remark;
	/**
	 * Amounts are kept as text because they are both shown and posted. tax stays "0" unless the
	 * sum exceeds 500, and postage stays "5" unless the sum exceeds 68.
	 */
	String tax = "0";
	String basic = "0";
	String postage = "5";
	/**
	 * Amount due before any coupon. onActivityResult subtracts a coupon from this value each time,
	 * so switching coupons never stacks discounts.
	 */
	float payment;
	/**
	 * Defaults to Alipay. onClick switches it, and submitOrder and onResume read it to choose the
	 * payment path.
	 */
	String payType = "zhifubao";
	/**
	 * Shared by getMyAllAddress and submitOrder: each task stores its dialog here in onPreExecute
	 * and dismisses whatever is held here in onPostExecute.
	 */
	private ProgressDialog dialog_proDialog;
	/**
	 * Null means no coupon; submitOrder then sends breaks as "0" and posts no coupons_id.
	 */
	CouponBean couponBean;
	AddressBean addressBean;
	/**
	 * Formats amounts with two decimals, so 55.0 is shown as "55.00".
	 */
	DecimalFormat df = new DecimalFormat("#.00");
	/**
	 * Filled in initData, posted as JSON by submitOrder, and used after a successful payment to
	 * find which cart entries to remove.
	 */
	List<goodsInfo> list;
	/**
	 * Image URLs of the chosen items in cart order. Its size is the item count shown, and it feeds
	 * up to three thumbnails.
	 */
	List<String> goodUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balance);
		// Views must be bound before the listener below and before initData, which writes into
		// taxTxt, paymentTxt and the other text views.
		ButterKnife.inject(this);
		toAddress.setOnClickListener(this);

		initData();
		initView();
	}

	private void initData() {
		WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WX_APP_ID");
		Map<String, String> pair = new HashMap<>();
		pair.put("userId", U_spf.getUserId(BalanceAct.this));
		// Both requests share one map holding only userId. Their results fill the address and
		// verification views later, after initData has returned.
		new getMyAllAddress().execute(pair);
		new isAuth().execute(pair);
		list = new ArrayList<goodsInfo>();
		goodUrls = new ArrayList<String>();
		float total = 0;
		for (ShopCarGoods item : ShopCarGoods.getList_data()) {
			// Only ticked items go into the order. littlecount is what gets summed, while price is
			// only carried into goodsInfo.
			if (item.is_choose) {
				goodUrls.add(item.img);
				goodsInfo info = new goodsInfo(item.goodsId, item.num + "",
						item.price);
				total += Float.parseFloat(item.littlecount);
				list.add(info);
			}
		}
		// Rounds to cents: 12.345 becomes 1234.5, rounds to 1235, and ends as 12.35.
		total = Math.round(total * 100.0F) / 100.0F;
		basic = total + "";
		// orders above 500 pay 10% tax, orders above 68 ship free
		if (total > 500.0) {
			// For a sum of 600.0: 600 × 0.1 × 100 = 6000, which rounded and divided by 100 gives
			// tax "60.0". A sum of exactly 500 is not above the limit, so tax stays "0" and the
			// label shows 免.
			tax = Math.round(total * 0.1 * 100.0) / 100.0F + "";
			taxTxt.setText(tax);
		} else {
			taxTxt.setText("免");
		}
		// A sum of exactly 68 still pays the default postage of 5.
		if (total > 68.0) {
			postage = 0.0 + "";
		}
		// Example: a sum of 50 gives 50 + 0 + 5 = 55.0, shown as "55.00"; a sum of 100 gives 100 +
		// 0 + 0.0, shown as "100.00".
		payment = (Float.parseFloat(basic) + Float.parseFloat(tax) + Float
				.parseFloat(postage));
		payment = Math.round(payment * 100.0F) / 100.0F;
		paymentTxt.setText(df.format(payment)+"");
		postageTxt.setText(postage);
		basicTxt.setText(basic);
	}

	private void initView() {
		back.setOnClickListener(this);
		using.setOnClickListener(this);
		order.setOnClickListener(this);
		zhifubao.setOnClickListener(this);
		weixin.setOnClickListener(this);
		Authentication.setOnClickListener(this);
		rl.setOnClickListener(this);
		goodsInfo.setOnClickListener(this);
		// Must run after initData, because it reads goodUrls, which is filled there.
		initGoods();

	}

	private void initGoods() {
		total.setText("共" + goodUrls.size() + "件");
		// With five chosen items the label shows 共5件 but only three thumbnails load; with none, no
		// image is loaded.
		int size = (goodUrls.size() > 3) ? 3 : goodUrls.size();
		// show up to three thumbnails, falling through to fill the rest
		switch (size) {
		case 3:
			U_tool.uil_load(goodUrls.get(2), goods3);
		case 2:
			U_tool.uil_load(goodUrls.get(1), goods2);
		case 1:
			U_tool.uil_load(goodUrls.get(0), goods1);
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goodsinfo:
			startActivity(new Intent(this, GoodsInfoAct.class));
			break;
		case R.id.back:
			AnimUtils.shakeAnim(v);
			this.finish();
			break;
		case R.id.rl:
			Intent intent3 = new Intent(this, CouponAct.class);
			intent3.putExtra("basic", basic);
			// Request code 17 identifies the coupon picker in onActivityResult; the undiscounted
			// basic sum is passed to that screen.
			startActivityForResult(intent3, 17);
			break;
		case R.id.zhifubao:
			payType = "zhifubao";
			zhifubao.setBackgroundResource(R.drawable.zuibazi_ok);
			weixin.setBackgroundResource(R.drawable.circle_stroke_gary);
			break;
		case R.id.toAddress:
			// Request code 1 identifies the address picker in onActivityResult.
			startActivityForResult(new Intent(BalanceAct.this, AddressListAct.class), 1);
			break;
		case R.id.Authentication:
			// 0x1111 makes onActivityResult re-query the verification status on return.
			startActivityForResult(new Intent(BalanceAct.this,
					AuthenticationAct.class), 0x1111);
			break;
		case R.id.weixin:
			payType = "weixin";
			weixin.setBackgroundResource(R.drawable.zuibazi_ok);
			zhifubao.setBackgroundResource(R.drawable.circle_stroke_gary);
			break;
		case R.id.order:
			// Checks run in order. First a recipient name must be shown, which an address fills
			// in. Then the label must read 已认证, which isAuth sets only when the server's data is
			// "1".
			if (userName.getText().toString().length() < 1) {
				Toast.makeText(BalanceAct.this, "收货地址不能为空", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			if(!isAuthentication.getText().toString().equals("已认证")){
				Toast.makeText(BalanceAct.this, "身份未进行认证", Toast.LENGTH_SHORT)
				.show();
				break;
			}
			// submitOrder is given no arguments; it builds its request from the views and fields.
			new submitOrder().execute();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checked before the null-data return, so coming back from verification refreshes the
		// status even when that screen returns no Intent.
		if (requestCode == 0x1111) {
			Map<String, String> pair = new HashMap<>();
			pair.put("userId", U_spf.getUserId(BalanceAct.this));
			new isAuth().execute(pair);
		}
		if (data == null)
			return;
		if (requestCode == 17) {
			if (data.getSerializableExtra("CouponBean") != null) {
				couponBean = (CouponBean) data
						.getSerializableExtra("CouponBean");
				using.setText("已抵用:" + couponBean.getMONEY());
				breaksTxt.setText(couponBean.getMONEY() + "");
				// The discount is taken from payment, not from the last shown amount. With payment
				// 55 and a coupon of 10 the label becomes "45.00"; picking a coupon of 5
				// afterwards shows "50.00".
				float temp = (payment - Float.parseFloat(couponBean.getMONEY()));
				temp = Math.round(temp * 100.0F) / 100.0F;
				paymentTxt.setText(df.format(temp)+"");
			} else {
				// Returning without a coupon clears it, so submitOrder sends breaks "0" and the
				// full amount.
				couponBean = null;
				using.setText("已抵用:0.0");
				breaksTxt.setText("0");
				paymentTxt.setText(df.format(payment)+"");
			}
		} else if (requestCode == 1) {
			if (data.getSerializableExtra("AddressBean") != null) {
				Log.e("类似图片加载", "1");
				addressBean = (AddressBean) data
						.getSerializableExtra("AddressBean");
				userName.setText(addressBean.getRECIPIENT());
				phone.setText(addressBean.getTELEPHONE());
				address.setText(addressBean.getPROVINCE_ID()
						+ addressBean.getCITY_ID() + addressBean.getAREA_ID()
						+ addressBean.getADDRESS());
				// Makes the address block visible again in case getMyAllAddress hid it after
				// finding no saved address.
				addressL.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * One line of the order. submitOrder turns the list of these into JSON with Gson for the list
	 * parameter.
	 */
	class goodsInfo implements Serializable {
		public goodsInfo(String goodsId, String num, String price) {
			this.goodsId = goodsId;
			this.num = num;
			this.price = price;
		}

		public String goodsId;
		public String num;
		public String price;
	}

	/**
	 * Fetches whether the user is verified and sets the label that the order button checks.
	 */
	class isAuth extends AsyncTask<Map<String, String>, Integer, String> {
		@Override
		protected String doInBackground(Map<String, String>... params) {
			String res = null;
			try {
				res = NetWorkUtil.doPost(U_http.base_url + "isAuth",
						params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null)
				try {
					JSONObject jsonObject = new JSONObject(result);
					// When state is false, or the request or parsing fails, the label keeps its
					// previous text.
					if (jsonObject.getBoolean("state")) {
						if (jsonObject.getString("data").equals("1")) {
							isAuthentication.setText("已认证");
							isAuthentication.setTextColor(getResources().getColor(R.color.blue_circle));
						} else {
							isAuthentication.setText("未认证");
							isAuthentication.setTextColor(getResources().getColor(R.color.red));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Loads the user's saved addresses and shows the first one as the default recipient.
	 */
	class getMyAllAddress extends AsyncTask<Map<String, String>, Integer, String> {
		@Override
		protected void onPreExecute() {
			dialog_proDialog = ProgressDialog.show(BalanceAct.this, null,
					"加载中......", true, true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {
			String res = null;
			try {
				res = NetWorkUtil.doPost(U_http.base_url + "getMyAllAddress",
						params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog_proDialog.dismiss();
			super.onPostExecute(result);
			if (result != null)
				try {
					JSONObject jsonObject = new JSONObject(result);
					// state is compared as text here, while isAuth reads it as a boolean.
					if (jsonObject.getString("state").equals("true")) {
						List<AddressBean> addressBeans = new Gson().fromJson(
								jsonObject.getString("data"),
								new TypeToken<List<AddressBean>>() {
								}.getType());
						// An empty list hides the address block. userName then stays empty, which
						// blocks ordering in onClick until an address is picked.
						if (addressBeans != null && addressBeans.size() > 0) {
							addressBean = addressBeans.get(0);
							userName.setText(addressBean.getRECIPIENT());
							phone.setText(addressBean.getTELEPHONE());
							address.setText(addressBean.getPROVINCE_ID()
									+ addressBean.getCITY_ID()
									+ addressBean.getAREA_ID()
									+ addressBean.getADDRESS());
						} else {
							addressL.setVisibility(View.INVISIBLE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Posts the order built from the displayed fields, then starts the chosen payment with the
	 * returned order id.
	 */
	class submitOrder extends AsyncTask<Map<String, String>, Integer, String> {
		/**
		 * Amount charged, captured in doInBackground and reused in onPostExecute for the payment
		 * call.
		 */
		float paid;

		@Override
		protected void onPreExecute() {
			dialog_proDialog = ProgressDialog.show(BalanceAct.this, null,
					"加载中......", true, true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {
			String res = null;
			try {
				Map<String, String> pair = new HashMap<>();
				pair.put("userId", U_spf.getUserId(BalanceAct.this));
				pair.put("name", userName.getText().toString());
				pair.put("address", address.getText().toString());
				pair.put("telephone", phone.getText().toString());
				pair.put("remark", remark.getText().toString());
				pair.put("postage", postage);
				pair.put("tax", tax + "");
				pair.put("basic", basic + "");
				if (couponBean != null) {
					pair.put("breaks", couponBean.getMONEY());
					pair.put("coupons_id", couponBean.getID());
				} else {
					pair.put("breaks", "0");
				}
				// the displayed amount already includes any coupon discount; payment stays the amount before it
				paid = Float.parseFloat(paymentTxt.getText().toString());
				pair.put("payment", paid+"");
				pair.put("list", new Gson().toJson(list));
				res = NetWorkUtil.doPost(U_http.base_url + "submitOrder",
						pair);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog_proDialog.dismiss();
			if (result != null) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// A data value of "0" means rejection, with the reason in errorMsg; any other
					// value is treated as the new order id.
					if (jsonObject.getString("data").equals("0")) {
						Toast.makeText(BalanceAct.this,
								jsonObject.getString("errorMsg"),
								Toast.LENGTH_SHORT).show();
					} else {	
						String orderId = jsonObject.getString("data");
						if (payType.equals("zhifubao")) {
							// mHandler is handed over, and its SDK_PAY_FLAG branch interprets the
							// Alipay result.
							AlipayUtil alipayUtil = new AlipayUtil(BalanceAct.this, BalanceAct.this, "购买商品", "订单", orderId, paid+"");
							alipayUtil.startPay(mHandler);
						} else {
							// Nothing comes back here for WeChat; onResume reads
							// Constants.WeiXin.PayResp when this screen is shown again.
							new WXPayUtil(BalanceAct.this).startPay(paid+"",orderId);
						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Message codes that mHandler switches on.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.getResultCode();
				// "9000" leads to the success path, "8000" to a still-confirming notice, and any
				// other code to a failure notice.
				if (TextUtils.equals(resultStatus, "9000")) {
					// drop the paid goods from the shopping cart
					for (goodsInfo info : list) {
						Iterator<ShopCarGoods> iterator = ShopCarGoods
								.getList_data().iterator();
						while (iterator.hasNext()) {
							ShopCarGoods temp = iterator.next();
							// Every cart entry with a paid goodsId is removed, duplicates
							// included. Removing through the iterator keeps the loop valid while
							// the list shrinks.
							if (info.goodsId.equals(temp.goodsId)) {
								iterator.remove();
							}
						}
					}
					// Sends the "finish" action to any receiver registered for it, then opens
					// A_All and closes this screen.
					Intent mIntent = new Intent("finish");
					sendBroadcast(mIntent);
					startActivity(new Intent(BalanceAct.this,A_All.class));	
					finish();
					Toast.makeText(BalanceAct.this, "支付成功", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(BalanceAct.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(BalanceAct.this, "支付失败", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(BalanceAct.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The WeChat response is a static value set outside this class. errCode 0 together with a
		// WeChat payType counts as paid.
		if (Constants.WeiXin.PayResp!=null&&Constants.WeiXin.PayResp.errCode == 0
				&&payType.equals("weixin")) {
			for (goodsInfo info : list) {
				Iterator<ShopCarGoods> iterator = ShopCarGoods.getList_data()
						.iterator();
				while (iterator.hasNext()) {
					ShopCarGoods temp = iterator.next();
					if (info.goodsId.equals(temp.goodsId)) {
						iterator.remove();
					}
				}
			}
			
			Intent mIntent = new Intent("finish");
			sendBroadcast(mIntent);
			startActivity(new Intent(BalanceAct.this,A_All.class));	
			finish();
			// Cleared after use so a later resume does not handle the same response again.
			Constants.WeiXin.PayResp = null;
			return;
		}
		// Any other response during a WeChat payment is reported as a failure and also cleared.
		if (Constants.WeiXin.PayResp != null && payType.equals("weixin")) {
			Constants.WeiXin.PayResp = null;
			Toast.makeText(BalanceAct.this, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}
}
