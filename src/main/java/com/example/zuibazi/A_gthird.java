/*
 * Shows the detail page of the product whose id is in U_constant.GoodId_now: image carousel, HTML
 * introduction, price, stock, a voice clip, comment count and the first page of comments. It also
 * offers favourite, share and cart actions. onCreate builds the views and WebView settings, then
 * calls initView, which runs initData first and starts the favourite-state, comment-count and
 * comment-list AsyncTasks. It then sends getGoodsDetail through U_http and shows a progress dialog
 * that handle_json closes. The tasks post their results on the main thread into collectImg,
 * isCollect, tv_more_comment and lv_comment. handle_json fills goodsName, goodsPrice and
 * goodsImg1, which the add-to-cart branch of onClick passes to ShopCarGoods.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.rongclouddemo.app.MyAppliction;
import com.example.zuibazi.adapter.Ad_gthird_comment_list;
import com.example.zuibazi.adapter.Goods;
import com.example.zuibazi.adapter.ShopCarGoods;
import com.example.zuibazi.bean.AppriseBean;
import com.example.zuibazi.util.AnimUtils;
import com.example.zuibazi.util.NetWorkUtil;
import com.example.zuibazi.util.UIHelper;
import com.example.zuibazi.view.CircleFlowIndicator;
import com.example.zuibazi.view.ViewFlow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class A_gthird extends Activity implements View.OnClickListener,
		I_handleMsg, MediaPlayer.OnPreparedListener {
	// 自定义控件
	U_init uinit;
	// 消息处理Handler
	Handler handler;
	// 自定义控件
	MyScrollLayout msl_lunbo;
	// 商品详情网页
	WebView webview;
	TextView tv_description, tv_introduce, tv_name, tv_dotnum, tv_areaandnum;
	TextView tv_price;
	// 控件
	private ImageView collectImg;
	ImageView iv_back,iv_share;
	View rl_collect, rl_speak, rl_backshopcar;
	// 评论列表
	ListView lv_comment;
	List<AppriseBean> appriseBeans;
	Ad_gthird_comment_list adapter;
	// 加入购物车
	TextView tv_toshopcar;
	// 更多评论的textview
	TextView tv_more_comment;
	private List<ShopCarGoods> data;

	/**
	 * Shared by two flows. onCreate shows the loading dialog that handle_json dismisses.
	 * operaCollectAsync assigns a new dialog in onPreExecute and dismisses it in onPostExecute.
	 */
	private ProgressDialog dialog_proDialog;

	// 传到下一个界面的商品简介的图片
	String goodsImg1;
	// 商品的名字
	String goodsName, goodsPrice;

	private ImageView imageView_gthird_speak;

	// 轮播图的ViewFlow
	private ViewFlow mViewFlow;
	// 轮播图的圆形点
	private CircleFlowIndicator mFlowIndicator;

	// 轮播图url地址
	List<String> urls;

	List<Goods> list_data = new ArrayList<Goods>();

	// 判断收藏是否开
	private boolean isCollect = false;

	/**
	 * One player is created per activity. After each clip the completion listener resets it to
	 * idle so the next tap can set a new data source. onDestroy releases it.
	 */
	MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_goods_third);
		mediaPlayer = new MediaPlayer();
		// Once prepareAsync finishes, the speaker icon switches to its playing image and playback
		// starts.
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				imageView_gthird_speak.setBackgroundResource(R.drawable.zuibazi_intro_speak2);
				mp.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				//释放imageview
				imageView_gthird_speak.setBackgroundResource(R.drawable.zuibazi_intro_speak);
				mp.reset();
			}
		});
		uinit = new U_init(getWindow().getDecorView().findViewById(
				android.R.id.content), this);

		rl_collect = uinit.initView(R.id.rl_gthird_collect);
		rl_speak = uinit.initView(R.id.rl_gthird_speak);
		iv_share= (ImageView) uinit.initView(R.id.imageView_goodthird_share);
		rl_backshopcar = uinit.initView(R.id.rl_gthird_backshopcar);
		tv_toshopcar = (TextView) uinit.initView(R.id.textView_gthird_addshopcar);
		tv_price = (TextView) uinit.initView(R.id.textView_gthird_prize, false);

		tv_description = (TextView) this
				.findViewById(R.id.textView_gthird_description);
		tv_introduce = (TextView) this
				.findViewById(R.id.textView_gthird_introduce);
		tv_name = (TextView) this.findViewById(R.id.textView_goodthird_name);
		tv_areaandnum = (TextView) this
				.findViewById(R.id.textView_gthird_areaandnum);
		// 显示商品数量的点
		tv_dotnum = (TextView) findViewById(R.id.textView_gthird_dotnum);
		// 商品评论的ListView
		lv_comment = (ListView) findViewById(R.id.ListView_gthird_comment);

		webview = (WebView) findViewById(R.id.webView_gthird);

		WebSettings webSettings = webview.getSettings();

		webSettings.setSupportZoom(true);

		webSettings.setJavaScriptEnabled(true);
		// 设置JavaScript能打开窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// 根据屏幕密度设置默认缩放
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int mDensity = metrics.densityDpi;

		// Sets the default zoom by screen density. High, extra-high and TV densities get FAR,
		// medium gets MEDIUM and low gets CLOSE. Any other density keeps the WebView's default
		// zoom.
		if (mDensity == DisplayMetrics.DENSITY_HIGH) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == DisplayMetrics.DENSITY_LOW) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_TV) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}

		iv_back = (ImageView) this.findViewById(R.id.imageView_gthird_back);
		tv_more_comment = (TextView) this
				.findViewById(R.id.textView_gthird_more_comment);
		appriseBeans = new ArrayList<AppriseBean>();

		iv_back.setOnClickListener(this);

		// Must run after rl_collect and tv_dotnum are found: initView sets rl_collect's click
		// listener and initData writes to tv_dotnum.
		initView();

		// 绑定Handler
		handler = new U_Handler(this);

		// 获得网络数据
		// 设置请求参数
		U_Param param = new U_Param().goodId(U_constant.GoodId_now);

		// 发送请求，获取数据
		U_http.http(handler, "getGoodsDetail", param);

		// The dialog can be cancelled by the user; otherwise it stays until handle_json handles
		// the getGoodsDetail response.
		dialog_proDialog = ProgressDialog.show(A_gthird.this, null, "加载中......",
				true, true);

	}

	/**
	 * collectImg, urls and imageView_gthird_speak are assigned in this call on the main thread.
	 * The AsyncTask results, and handle_json's uses of these fields, can only arrive after
	 * onCreate returns, so the fields already exist by then.
	 */
	private void initView() {
		initData();
		// 初始化轮播图地址
		urls = new ArrayList<String>();

		collectImg = (ImageView) A_gthird.this.findViewById(R.id.imageView4);

		imageView_gthird_speak = (ImageView) this
				.findViewById(R.id.imageView_gthird_speak);

		mViewFlow = (ViewFlow) findViewById(R.id.viewflow);
		mFlowIndicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);

		rl_collect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A user id of "-1" is treated as not logged in, so favourite requests are sent
				// only for a real id.
				if (!U_spf.isUserId(A_gthird.this).equals("-1")) {

					Map<String, String> params = new HashMap<String, String>();
					params.put("userId", U_spf.isUserId(A_gthird.this));
					params.put("goodsId", U_constant.GoodId_now);

					// Example: not yet a favourite, so isCollect is false and state "1" (add) is
					// sent. If the server then answers data "1", isCollect becomes true.
					if (isCollect) {// 取消收藏
						params.put("state", "0");
					} else {// 收藏
						params.put("state", "1");
					}
					new operaCollectAsync().execute(params);
				} else {
					Toast.makeText(A_gthird.this, "请登录后在进行收藏",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// 获得评论的个数
		Map<String, String> params = new HashMap<String, String>();
		// The comment count and the comment list are requested independently. The list asks only
		// for page "1".
		params.put("goodsId", U_constant.GoodId_now);
		new getCommentsCount().execute(params);

		// 获得评论列表
		Map<String, String> params1 = new HashMap<String, String>();
		params1.put("goodsId", U_constant.GoodId_now);
		params1.put("page", "1");
		new getCommentsList().execute(params1);

	}

	/**
	 * Queries the favourite state only for a logged-in user. Otherwise isCollect stays false and
	 * the icon keeps its layout image.
	 */
	private void initData() {
		if (!U_spf.isUserId(this).equals("-1")) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", U_spf.isUserId(this));
			params.put("goodsId", U_constant.GoodId_now);
			new getCollectAsync().execute(params);
		}

		// The cart badge shows the cart size as of this call; it is not updated again here.
		data = ShopCarGoods.getList_data();
		if ((data != null) && (data.size() > 0)) {
			tv_dotnum.setVisibility(View.VISIBLE);
			// 设置商品数量
			tv_dotnum.setText("" + data.size());

			// 通过判断data的长度来判断，这个圆点还是不是圆点
			if (data.size() > 10) {
				// With 12 cart items the badge reads 12 with an 18 px text size. Ten items or
				// fewer keep the layout's text size.
				tv_dotnum.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18.0f);
			}
		} else {
			tv_dotnum.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void onClick(View v) {

		// Each tapped view is tested separately instead of with else-if. Back plays a shake
		// animation and then finishes.
		if (v == iv_back) {
			AnimUtils.shakeAnim(v);// 添加抖动效果
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			finish();
		}

		// Passes goodsName, goodsPrice and goodsImg1 as set by handle_json; before that response
		// is handled they are still null. After a flash-sale load the price is the fixed 1.00.
		if (v == tv_toshopcar) {
			// 点击加入购物车触发的事件,传递商品信息
			ShopCarGoods.addGoods(U_constant.GoodId_now, goodsName, goodsPrice,
					goodsImg1);
			startActivity(new Intent(this, A_gouwuche.class));
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			finish();
		}

		// Opens the cart without adding this product.
		if (v == rl_backshopcar) {
			startActivity(new Intent(this, A_gouwuche.class));
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			finish();
		}
		// Builds the same fixed share content as the theme screen, not data from this product.
		if (v==iv_share) {
			ShareSDK.initSDK(A_gthird.this);
			OnekeyShare oks = new OnekeyShare();
			// 关闭sso授权
			oks.disableSSOWhenAuthorize();
			
			// 分享标题
			oks.setTitle(getString(R.string.share));
			// 分享文本
			oks.setText(getString(R.string.sharecontent));
			// 分享链接
			oks.setUrl("http://www.shop.example/");
			// 标题链接
			oks.setTitleUrl("http://www.shop.example/");
			
			oks.setImageUrl("http://img.shop.example/test.jpg");
			
			// 启动分享GUI
			oks.show(A_gthird.this);
		}

	}

	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {

		// Closes the loading dialog first, so it goes away even if parsing below fails.
		if ("getGoodsDetail".equals(flag)) {
			// 关闭dialog
			dialog_proDialog.dismiss();

			JSONObject jo = json.getJSONObject("data");

			// Every key read here must be present. org.json getString throws JSONException for a
			// missing key, which stops the method and leaves the carousel, WebView and texts
			// unset.
			final String content = jo.getString("CONTENT");
			String inventory = jo.getString("INVENTORY");
			String KILL_INVENTORY = jo.getString("KILL_INVENTORY");
			String produce_address = jo.getString("PRODUCE_ADDRESS");
			// 商品的id
			goodsId = jo.getString("GOODS_ID");

			// 商品的点击量
			jo.getString("VIEW_COUNT");

			final String voice = jo.getString("VOICE");
			// 商品详细介绍
			String webview_data = jo.getString("INTRODUCTION");

			// 设置商品的产地和库存
			tv_areaandnum.setText("产地:" + produce_address + "          " + "库存:"
					+ inventory + "");
			// INVENTORY and KILL_INVENTORY must be integer text. Otherwise parseInt throws
			// NumberFormatException, which this method does not catch.
			int kucun = Integer.parseInt(inventory);
			int killnum = Integer.parseInt(KILL_INVENTORY);
			// The flash-sale flag is cleared as soon as it is read, so only this one load uses the
			// sale rules. Under those rules stock shows 无货 only when KILL_INVENTORY is 0, and the
			// price is fixed to 1.00. Otherwise stock of 10 or fewer shows 无货 (INVENTORY 10 gives
			// 无货, 11 gives 有货) and the price comes from PRICE. Either branch replaces the stock
			// text set just above.
			if (MyAppliction.isMiaosha()) {
				MyAppliction.setMiaosha(false);
				if (killnum==0) {
					tv_areaandnum.setText("产地:" + produce_address + "          "
							+ "库存:无货");
				} else {
					tv_areaandnum.setText("产地:" + produce_address + "          "
							+ "库存:有货");
				}
				goodsPrice = "1.00";
			} else {
				if (kucun <= 10) {
					tv_areaandnum.setText("产地:" + produce_address + "          "
							+ "库存:无货");
				} else {
					tv_areaandnum.setText("产地:" + produce_address + "          "
							+ "库存:有货");
				}
				goodsPrice = jo.getString("PRICE");
			}

			goodsName = jo.getString("GOODS_NAME");

			// 商品传到下一个界面的商品图片
			goodsImg1 = jo.getString("SHORT_IMAGE");

			// IMAGE1 to IMAGE5 are added in order and empty ones are skipped, so the carousel gets
			// between zero and five pages.
			String gl = jo.getString("IMAGE1");

			if ((gl != null) && (!gl.equals(""))) {
				urls.add(gl);
			}

			String gl1 = jo.getString("IMAGE2");
			if ((gl1 != null) && (!gl1.equals(""))) {
				urls.add(gl1);
			}
			String gl2 = jo.getString("IMAGE3");
			if ((gl2 != null) && (!gl2.equals(""))) {
				urls.add(gl2);
			}
			String gl3 = jo.getString("IMAGE4");
			if ((gl3 != null) && (!gl3.equals(""))) {
				urls.add(gl3);
			}
			String gl4 = jo.getString("IMAGE5");
			if ((gl4 != null) && (!gl4.equals(""))) {
				urls.add(gl4);
			}

			// 初始化广告栏目
			UIHelper.showBannerGoodsView(this, urls, mViewFlow,
					mFlowIndicator);

			// 把从网络上面接收到的数据设置到该占位的地方
			Log.e("加载webview！！！", webview_data);
			// The base URL lets relative links and images inside the HTML resolve against the
			// server address.
			webview.loadDataWithBaseURL(U_http.base_url,
					webview_data, "text/html", "UTF-8", null);
			tv_price.setText("￥" + goodsPrice);
			tv_name.setText(goodsName);
			tv_description.setText(content);
			tv_introduce.setText(goodsName);

			// 设置点击imagview触发的事件
			imageView_gthird_speak
					.setOnClickListener(new View.OnClickListener() {

						// A tap while playing stops and resets the player. Any other tap loads the
						// voice URL read from this response.
						@Override
						public void onClick(View v) {
							try {

								if (mediaPlayer.isPlaying()) {
									mediaPlayer.stop();
									mediaPlayer.reset();
								} else {
									// setDataSource needs an idle player. That holds after
									// construction, after the reset above and after the completion
									// listener. In other states the call throws
									// IllegalStateException, which is only printed below.
									mediaPlayer.setDataSource(voice);
									// prepared off the main thread; the prepared listener starts it
									mediaPlayer.prepareAsync();
								}
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (SecurityException e) {
								e.printStackTrace();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	@Override
	public boolean handle_before(Message msg) {

		return true;
	}

	// 获得评论的个数
	class getCommentsCount extends AsyncTask<Map<String, String>, Integer, String> {

		/**
		 * Any exception from the POST is printed and yields null. onPostExecute then leaves the UI
		 * unchanged.
		 */
		@Override
		protected String doInBackground(Map<String, String>... params) {

			String res = null;

			try {
				res = NetWorkUtil
						.doPost(
								U_http.base_url + "getCommentsCount",
								params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return res;
		}

		@Override
		protected void onPostExecute(String result) {

			// The text becomes 商品评论 followed by the data value only when state is true; otherwise
			// the layout text stays.
			if (result != null) {

				try {
					JSONObject jsonObject = new JSONObject(result);
					boolean state = jsonObject.getBoolean("state");

					if (state) {
						tv_more_comment.setText("商品评论" + jsonObject.getString("data"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			super.onPostExecute(result);
		}

	}

	class getCommentsList extends
			AsyncTask<Map<String, String>, Integer, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {

			String res = null;

			try {
				res = NetWorkUtil.doPost(
						U_http.base_url + "getCommentsList",
						params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return res;
		}

		@Override
		protected void onPostExecute(String result) {

			if (result != null) {

				try {
					JSONObject jsonObject = new JSONObject(result);
					boolean state = jsonObject.getBoolean("state");

					if (state) {
						Gson gson = new Gson();

						String data = jsonObject.getString("data");

						// Each success replaces appriseBeans and installs a new adapter. data must
						// be JSON array text that fits AppriseBean. Gson's parse errors are not
						// JSONException and are not caught here.
						appriseBeans = gson.fromJson(data,
								new TypeToken<List<AppriseBean>>() {
								}.getType());
						adapter = new Ad_gthird_comment_list(A_gthird.this,
								appriseBeans);
						lv_comment.setAdapter(adapter);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			super.onPostExecute(result);
		}

	}

	class getCollectAsync extends AsyncTask<Map<String, String>, Integer, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {

			String res = null;

			try {
				res = NetWorkUtil
						.doPost(
								U_http.base_url + "isCollection",
								params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return res;
		}

		@Override
		protected void onPostExecute(String result) {

			if (result != null) {

				try {
					JSONObject jsonObject = new JSONObject(result);
					String date = jsonObject.getString("data");

					// data "1" means the product is already a favourite. Any other value shows the
					// empty icon and clears isCollect.
					if (date.equals("1")) {
						collectImg
								.setBackgroundResource(R.drawable.zuibazi_favor_already);
						isCollect = true;
					} else {
						collectImg
								.setBackgroundResource(R.drawable.zuibazi_favor);
						isCollect = false;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			super.onPostExecute(result);
		}

	}

	// 收藏的异步任务
	class operaCollectAsync extends
			AsyncTask<Map<String, String>, Integer, String> {

		@Override
		protected void onPreExecute() {
			dialog_proDialog = ProgressDialog.show(A_gthird.this, null,
					"提交中......", true, true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {

			String res = null;

			try {
				res = NetWorkUtil
						.doPost(
								U_http.base_url + "saveOrCancelMyCollection",
								params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return res;
		}

		@Override
		protected void onPostExecute(String result) {

			// Dismissed before the null check, so the dialog also closes when the request failed.
			dialog_proDialog.dismiss();

			if (result != null) {

				try {
					JSONObject jsonObject = new JSONObject(result);
					// The server's errorMsg is shown whatever the outcome. Only data "1" flips
					// isCollect and swaps the icon.
					Toast.makeText(A_gthird.this,
							jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT)
							.show();

					String date = jsonObject.getString("data");

					if (date.equals("1")) {
						isCollect = !isCollect;
						if (isCollect) {
							collectImg
									.setBackgroundResource(R.drawable.zuibazi_favor_already);
						} else {
							collectImg
									.setBackgroundResource(R.drawable.zuibazi_favor);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			super.onPostExecute(result);
		}

	}

	static String goodsId;

	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	@Override
	protected void onDestroy() {
		// Frees the player's resources as the activity ends; no later code here uses it.
		mediaPlayer.release();
		super.onDestroy();
	}

}
