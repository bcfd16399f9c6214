/*
 * Fragment that lists the user's award records. onCreateView inflates the layout, and initView
 * binds the list and back button through U_init, then starts getMyAwardRecord with the stored
 * userId. The task posts to the getMyAwardRecord endpoint in the background. Back on the UI thread
 * it parses "data" into AwardBean objects and installs an adapter whenever the reply parses,
 * toasting when the list is empty. The back button swaps the screen to F_person through A_All.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.zuibazi.adapter.Ad_fp_zhongjiangjilu;
import com.example.zuibazi.bean.AwardBean;
import com.example.zuibazi.util.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fp_zhongjiangjilu extends Fragment implements View.OnClickListener {
	U_Handler handler;
	ListView lv_order;
	List<AwardBean> awardBeans;
	ImageView iv_back;
	Ad_fp_zhongjiangjilu adapter;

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
		View view = inflater.inflate(R.layout.fp_zhongjiang_record, container,
				false);
		this.initView(view);
		return view;
	}

	/** 定义组件 */
	void initView(View view) {
		U_init uinit = new U_init(view, this);
		// Starts as an empty list so the field is non-null before any reply arrives.
		awardBeans = new ArrayList<AwardBean>();
		lv_order = (ListView) uinit.initView(R.id.listView_zhongjiang_record,
				false);
		iv_back = (ImageView) uinit.initView(R.id.imageView_back);
		
		Map<String, String> pair = new HashMap<String, String>();
		pair.put("userId", U_spf.getUserId(getActivity()));
		// Loading begins as soon as the view is built, so each recreation of the view fetches the
		// records again.
		new getMyAwardRecord().execute(pair);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back:
			A_All.replace(new F_person(), true, true, null);
			break;
		}
	}

	/**
	 * Created in onPreExecute and dismissed in onPostExecute of the same task.
	 */
	private ProgressDialog dialog_proDialog;

	class getMyAwardRecord extends AsyncTask<Map<String, String>, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// getActivity() is non-null here because execute() is called from onCreateView while
			// the fragment is attached.
			dialog_proDialog = ProgressDialog.show(getActivity(), null, "加载中......",
					true, true);
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {
			String res = null;
			try {
				// Any exception leaves res null, so the result handler only dismisses the dialog.
				res = NetWorkUtil.doPost(U_http.base_url + "getMyAwardRecord", params[0]);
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
					// Unlike the refund list, no "state" flag is checked: any reply with a "data"
					// key is used.
					String json = jsonObject.getString("data");

					awardBeans = new Gson().fromJson(json,
							new TypeToken<List<AwardBean>>() {
							}.getType());
					
					// A null or empty "data" parses to null: no awards.
					if (awardBeans == null) {
						awardBeans = new ArrayList<AwardBean>();
					}
					// An empty result still gets an adapter, so the list shows empty rather than
					// stale rows.
					if (awardBeans.size() == 0) {
						Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT)
								.show();
					}
					adapter = new Ad_fp_zhongjiangjilu(getActivity(), awardBeans);
					lv_order.setAdapter(adapter);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(result);
		}

	}
}
