/*
 * Builds the home screen: an auto-scrolling banner carousel, a list of themes, and entry views for
 * features. onCreateView wires the views and requests the banner data and the first page of
 * themes. handle_json turns those replies into the carousel (through UIHelper) and into list rows
 * added to list_data. Every entry, the list items and the scan button first check U_spf.isUserId:
 * a result of "-1" swaps in the login fragment with a toast, and otherwise the target activity
 * opens with a slide transition. The carousel timer lives in static fields, so one loop is shared
 * by all instances.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.zuibaizi.fragment.F_denlu;
import com.example.zuibazi.adapter.Ad_homepage_content_list;
import com.example.zuibazi.adapter.Goods;
import com.example.zuibazi.adapter.ImagePagerAdapter;
import com.example.zuibazi.bean.BannerItem;
import com.example.zuibazi.util.UIHelper;
import com.example.zuibazi.view.CircleFlowIndicator;
import com.example.zuibazi.view.ViewFlow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class F_homepage extends Fragment implements View.OnClickListener,
		I_handleMsg, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	ImageView iv_qrscan;
	ImageView iv_wallet;
	ListView lv_content;
	U_init uinit;
	Ad_homepage_content_list ad_homepage;
	U_Handler handler;

	Button btn_getCode;
	Button btn_ok;

	List<BannerItem> bannerItems;
	List<Goods> list_data;

	View rl_changxin;
	View rl_miaosha;
	View rl_gift;
	View rl_jifen;
	View linear_sousuo;

	private CircleFlowIndicator mFlowIndicator;
	private ViewFlow mViewFlow;
	int id_focusDot = R.drawable.circle_solid_white_f;
	int id_commonDot = R.drawable.circle_solid_gary_a;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.e("f_zhuce", "onattach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("f_zhuce", "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.a_homepage, container, false);
		Log.e("f_zhuce", "onCreateView");
		uinit = new U_init(view, this);

		rl_changxin = uinit.initView(R.id.rl_homepage_changxinchangxian);
		rl_miaosha = uinit.initView(R.id.rl_homepage_miaosha);
		rl_gift = uinit.initView(R.id.rl_homepage_dianwohuojiang);
		rl_jifen = uinit.initView(R.id.rl_homepage_jifenduihuan);
		linear_sousuo = uinit.initView(R.id.linear_homepage_sousuo);

		iv_qrscan = (ImageView) uinit.initView(R.id.imageView_homepage_qrscan);
		iv_qrscan.setOnClickListener(this);

		iv_wallet = (ImageView) uinit.initView(R.id.imageView_homepage_wallet);
		lv_content = (ListView) uinit.initView(R.id.listView_homepage_content,
				false);
		lv_content.setFocusable(false);
		initView(view);// 轮播图初始化
		list_data = new ArrayList<Goods>();
		ad_homepage = new Ad_homepage_content_list(getActivity(), list_data);
		lv_content.setAdapter(ad_homepage);
		lv_content.setOnItemClickListener(this);
		lv_content.setOnScrollListener(this);

		// Both replies come back through the handler to handle_json, keyed by the flag string.
		handler = new U_Handler(F_homepage.this);
		U_http.http(handler, "getNavSlidePic", null);// 轮播数据
		U_Param param = new U_Param().page("1");
		U_http.http(handler, "getThemes", param);// tabcontent列表数据

		return view;
	}

	private void initView(View view) {

		mViewFlow = (ViewFlow) view.findViewById(R.id.viewflow);
		mFlowIndicator = (CircleFlowIndicator) view
				.findViewById(R.id.viewflowindic);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Branches on resultCode, not requestCode; resultCode 1 with data passes the scanner's
		// "result" extra to U_constant.jumpGthird.
		switch (resultCode) {
		case 1:
			if (data != null) {
				String result = data.getStringExtra("result");
				U_constant.jumpGthird(result, getActivity());
			}

			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_homepage_qrscan:
			// "-1" from U_spf.isUserId is treated as not logged in; every branch below repeats
			// this gate before opening its target.
			if (("-1").equals(U_spf.isUserId(getActivity()))) {
				A_All.replace(new F_denlu());
				Toast.makeText(getActivity(), "您尚未登录?\n请先登录1",
						Toast.LENGTH_LONG).show();
			} else {
				Intent it = new Intent(getActivity(), // 开启扫描二维码的页面
						CaptureActivity.class);
				startActivityForResult(it, 0);
			}

		default:
			// The entry views are matched by reference rather than by id, so they are all checked
			// here in the default branch.
			if (v == rl_jifen) {
				if (("-1").equals(U_spf.isUserId(getActivity()))) {
					A_All.replace(new F_denlu());
					Toast.makeText(getActivity(), "您尚未登录\n请先登录2",
							Toast.LENGTH_LONG).show();
				} else {
					startActivity(new Intent(getActivity(),
							A_jifenduihuan.class));
					getActivity().overridePendingTransition(
							android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);
				}
			}
			if (v == rl_miaosha) {
				if (("-1").equals(U_spf.isUserId(getActivity()))) {
					A_All.replace(new F_denlu());
					Toast.makeText(getActivity(), "您尚未登录\n请先登录3",
							Toast.LENGTH_LONG).show();
				} else {
					startActivity(new Intent(getActivity(), A_miaosha.class));
					getActivity().overridePendingTransition(
							android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);
				}
			}
			if (v == rl_changxin) {
				if (("-1").equals(U_spf.isUserId(getActivity()))) {
					A_All.replace(new F_denlu());
					Toast.makeText(getActivity(), "您尚未登录\n请先登录4",
							Toast.LENGTH_LONG).show();
				} else {
					startActivity(new Intent(getActivity(), A_changxin.class));
					getActivity().overridePendingTransition(
							android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);
				}
			}
			if (v == iv_wallet) {
				if (("-1").equals(U_spf.isUserId(getActivity()))) {
					A_All.replace(new F_denlu());
					Toast.makeText(getActivity(), "您尚未登录\n请先登录5",
							Toast.LENGTH_LONG).show();
				} else {
					startActivity(new Intent(getActivity(), A_youhuiquan.class));
					getActivity().overridePendingTransition(
							android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);
				}
			}
			if (v == rl_gift) {
				if (("-1").equals(U_spf.isUserId(getActivity()))) {
					A_All.replace(new F_denlu());
					Toast.makeText(getActivity(), "您尚未登录\n请先登录6",
							Toast.LENGTH_LONG).show();
				} else {
					// The gift entry swaps in the prize game fragment instead of starting an
					// activity.
					A_All.replace(new F_dianwo());
				}
			}
			if (v == linear_sousuo) {
				if (("-1").equals(U_spf.isUserId(getActivity()))) {
					A_All.replace(new F_denlu());
					Toast.makeText(getActivity(), "您尚未登录\n请先登录7",
							Toast.LENGTH_LONG).show();
				} else {
					startActivity(new Intent(getActivity(),
							A_sousuoGoods2.class));
					getActivity().overridePendingTransition(
							android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);
				}
			}
			break;
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("f_zhuce", "onActivityCreated");
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	/**
	 * These are static, so the handler, the current loop and its position are shared by every
	 * instance of this fragment.
	 */
	private static Handler handler2 = new Handler();
	private static Runnable runnable;
	private static int current = 0;

	public static void showBannerView(Activity act, Context context,
			List<BannerItem> bannerItems, ViewFlow mViewFlow,
			CircleFlowIndicator mFlowIndicator) {
		// With a null list it returns before touching the views, so no carousel is built and no
		// timer starts.
		if (null == bannerItems) {
			return;
		}

		mViewFlow.setAdapter(new ImagePagerAdapter(act, context, bannerItems));
		// The side buffer is set to the real image count.
		mViewFlow.setmSideBuffer(bannerItems.size()); // 实际图片数量
		mViewFlow.setFlowIndicator(mFlowIndicator);
		// 默认选中的图片
		mViewFlow.setSelection(current);
		// 开始轮播效果
		startAutoFlow(mViewFlow, bannerItems.size());

	}

	/**
	 * 开始自动翻滚
	 */
	private static void startAutoFlow(final ViewFlow viewFlow, final int size) {
		// Stopping the previous loop and resetting current before posting a new one keeps a second
		// call from running two loops at once.
		if (null != handler2 && null != runnable) {
			handler2.removeCallbacks(runnable);
			current = 0;
		}
		runnable = new Runnable() {

			@Override
			public void run() {
				// For example, with size 3 the ticks snap to 0, 1 and 2; the fourth tick sees
				// current 3, jumps back to 0 with setSelection, and the fifth tick snaps to 0
				// again.
				if (current >= size) {
					current = 0;
					viewFlow.setSelection(current);
				} else {
					viewFlow.snapToScreen(current++);
				}

				// The runnable reposts itself every 3.5 s; in this code only the next
				// startAutoFlow call removes it.
				handler2.postDelayed(this, 3500);
			}
		};

		handler2.postDelayed(runnable, 3500);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
		if ("getNavSlidePic".equals(flag)) {
			Gson gson = new Gson();
			// "data" is read as a JSON string and parsed by Gson into BannerItem objects through a
			// TypeToken, which keeps the generic list type.
			bannerItems = gson.fromJson(json.getString("data"),
					new TypeToken<List<BannerItem>>() {
					}.getType());

			UIHelper.showBannerView(getActivity(), getActivity(), bannerItems,
					mViewFlow, mFlowIndicator);
		} else if ("getThemes".equals(flag)) {
			// Rows are added to list_data and never cleared, so each getThemes reply grows the
			// list.
			JSONArray array = json.getJSONArray("data");
			int num = array.length();
			for (int a = 0; a < num; a++) {
				JSONObject jsono = array.getJSONObject(a);
				String themeId = jsono.getString("ID");
				String commentnum = jsono.getString("VIEWS");
				String introduce = jsono.getString("TITLE");
				String content = jsono.getString("CONTENT");
				String imgurl = jsono.getString("IMAGE");
				Goods goods = new Goods().homepage(themeId, content,
						commentnum, introduce, imgurl);
				list_data.add(goods);
			}
			ad_homepage.notifyDataSetChanged();
		}
	}

	@Override
	public boolean handle_before(Message msg) {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (("-1").equals(U_spf.isUserId(getActivity()))) {
			A_All.replace(new F_denlu());
			Toast.makeText(getActivity(), "您尚未登录\n请先登录", Toast.LENGTH_LONG)
					.show();
		} else {
			Intent intent = new Intent(getActivity(), A_gsecond.class);

			// The tapped item is kept in a static field, so it outlives this fragment instance;
			// the intent itself carries only the theme id and image URL.
			currentThemeGoods = list_data.get(pos);

			intent.putExtra("themeId", list_data.get(pos).homepage_content_themeId);
			intent.putExtra("img", list_data.get(pos).homepage_content_imgurl);
			startActivity(intent);
			getActivity().overridePendingTransition(
					android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}

	}

	static Goods currentThemeGoods;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
