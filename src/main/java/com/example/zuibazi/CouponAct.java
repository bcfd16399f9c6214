/*
 * Shows the user's coupons in a list and returns the chosen one to the calling screen. onCreate
 * binds the views, starts the background request for the user's coupons, and then reads the
 * "basic" extra. When the reply arrives on the main thread, its data array becomes a list of
 * CouponBean, which is handed to a CouponAdapter together with that extra. Back closes the screen
 * without setting a result, while confirm returns RESULT_OK with the checked bean, if any.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.adapter.CouponAdapter;
import com.example.zuibazi.bean.CouponBean;
import com.example.zuibazi.util.AnimUtils;
import com.example.zuibazi.util.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponAct extends Activity implements View.OnClickListener{

    @InjectView(R.id.list) ListView list;
    @InjectView(R.id.back) ImageView back;
    @InjectView(R.id.confirm) TextView confirm;

    List<CouponBean > beans;
    /**
     * initView replaces this default with the intent's "basic" extra, which is null when the
     * caller did not supply it.
     */
    String basic = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon);
        ButterKnife.inject(this);

        // initData runs before initView, yet the adapter still gets the intent's basic value:
        // onPostExecute is posted to the main thread and cannot run until onCreate has returned.
        initData();
        initView();
    }

    private void initView() {
        back.setOnClickListener(this);
        confirm.setOnClickListener(this);
        basic = getIntent().getStringExtra("basic");
    }

    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", U_spf.getUserId(this));
        // 获取优惠券
        new getMyCoupons().execute(map);
    }

    @Override
    public void onClick(View v) {
        // Every click plays the shake animation on the clicked view first, including clicks on ids
        // not handled below.
        AnimUtils.shakeAnim(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                Intent intent = new Intent();
                // If several beans are checked, the last one wins. If none is, or the list has not
                // loaded, the intent has no "CouponBean" extra but is still RESULT_OK.
                if (adapter != null) for (CouponBean bean:adapter.getList()) {
                    if (bean.isCheck()) {
                        intent.putExtra("CouponBean", bean);
                    }
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Stays null until a successful reply arrives; confirm checks for this before reading the
     * list.
     */
    CouponAdapter adapter;
    private ProgressDialog dialog_proDialog;
    class getMyCoupons extends AsyncTask<Map<String ,String>,Integer, String> {
        @Override
        protected void onPreExecute() {
            dialog_proDialog = ProgressDialog.show(CouponAct.this, null, "加载中......", true, true);
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Map<String, String>... params) {
            String res = null;
            try {
                // Any exception from the request is printed and swallowed, so a failed call
                // reaches onPostExecute as null.
                res = NetWorkUtil.doPost(U_http.base_url + "getMyCoupons", params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before the reply is checked, so it closes whether or not the
            // request succeeded.
            dialog_proDialog.dismiss();
            if (s!=null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // When state is false, no adapter is set and the list stays empty. The same
                    // happens when the reply lacks state or data, because the missing key throws
                    // JSONException, which is only printed.
                    if (jsonObject.getBoolean("state")) {
                        Gson g = new Gson();
                        beans = g.fromJson(jsonObject.getString("data"), new TypeToken<List<CouponBean>>(){}.getType());
                        adapter = new CouponAdapter(beans,CouponAct.this, basic);
                        list.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
