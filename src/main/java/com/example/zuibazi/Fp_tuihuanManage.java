/*
 * Activity that lists the user's refund and return orders. onCreate inflates the orderlist layout,
 * binds views with ButterKnife, then initView sets the title and starts getOrderList with the
 * stored userId before wiring the back and item clicks. The task shows a cancelable progress
 * dialog and posts to the getRefundOrderList endpoint off the main thread. Back on the UI thread,
 * it parses the "data" array with Gson into orderBeans and installs an OrderListAdpter. The item
 * click reads orderBeans, which is filled only after that task succeeds.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.adapter.OrderListAdpter;
import com.example.zuibazi.bean.OrderBean;
import com.example.zuibazi.util.AnimUtils;
import com.example.zuibazi.util.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fp_tuihuanManage extends Activity {


    List<OrderBean> orderBeans;
    OrderListAdpter adapter;
    @InjectView(R.id.orderList)
    ListView orderList;
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.textView1)
    TextView textView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderlist);
        // Injection must follow setContentView because the views are found in the inflated layout.
        // initView relies on these fields being non-null.
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        textView1.setText("退换状态");
        Map<String, String> pair = new HashMap<String, String>();
        pair.put("userId", U_spf.getUserId(this));
        // The request runs asynchronously, so the listeners below are attached at once and the
        // list stays empty until onPostExecute installs an adapter.
        new getOrderList().execute(pair);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtils.shakeAnim(v);
                finish();
            }
        });
        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                Intent intent = new Intent(Fp_tuihuanManage.this, OrderInfoAct.class);
                // The bean travels as a Serializable or Parcelable extra under the key
                // "orderbean", which the receiving activity must read with the same key.
                intent.putExtra("orderbean", orderBeans.get(position-1));
                startActivity(intent);
            }
        });
    }

    /**
     * Shared by the task's callbacks: onPreExecute runs on the UI thread inside execute(), so the
     * dialog exists before onPostExecute dismisses it.
     */
    private ProgressDialog dialog_proDialog;

    class getOrderList extends AsyncTask<Map<String, String>, Integer, String> {

        @Override
        protected void onPreExecute() {
            // The dialog is indeterminate and cancelable; cancelling only hides it, and the
            // background request keeps running.
            dialog_proDialog = ProgressDialog.show(
                    Fp_tuihuanManage.this, null, "加载中......",
                    true, true);
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Map<String, String>... params) {
            String res = null;
            try {
                // Any failure, network or otherwise, leaves res null, and onPostExecute then just
                // closes the dialog.
                res = NetWorkUtil.doPost(U_http.base_url + "getRefundOrderList", params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog_proDialog.dismiss();
            super.onPostExecute(result);
            // A null result shows nothing further, with no toast, unlike a malformed reply.
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A false "state" leaves the list as it was, without a message.
                    if (jsonObject.getBoolean("state")) {
                        String json = jsonObject.getString("data");

                        // Gson yields null for a JSON null or empty "data" string, hence the null
                        // check before building the adapter.
                        orderBeans = new Gson().fromJson(json, new TypeToken<List<OrderBean>>() {
                        }.getType());
                        if (orderBeans != null) {
                            adapter = new OrderListAdpter(orderBeans, Fp_tuihuanManage.this);
                            orderList.setAdapter(adapter);
                        }
                    }
                } catch (JSONException e) {
                    // A missing "state" or "data" key, or unparsable text, lands here and shows
                    // the failure toast.
                    e.printStackTrace();
                    Toast.makeText(Fp_tuihuanManage.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

        }


    }


}
