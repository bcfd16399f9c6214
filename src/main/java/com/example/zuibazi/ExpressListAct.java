/*
 * Loads and shows the express records for one order. onCreate binds the views and calls initData,
 * which wires back to finish and posts the "id" extra as orderId to getExpressList in the
 * background. On a successful reply, the data object's name and code fill the two header texts.
 * Its express array becomes a list of Express, shown through an ExpressAdapter.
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

import com.example.zuibazi.adapter.ExpressAdapter;
import com.example.zuibazi.bean.Express;
import com.example.zuibazi.util.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressListAct extends Activity{

    @InjectView(R.id.expresslist)
    ListView expresslist;
    @InjectView(R.id.id)
    TextView id;
    @InjectView(R.id.back) ImageView back;
    @InjectView(R.id.name)
    TextView name;

    List<Express> expresses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expresslist);
        ButterKnife.inject(this);
        initData();
    }

    private void initData() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // A missing extra leaves orderId null, and that null is still put into the map passed to
        // doPost.
        String orderId = intent.getStringExtra("id");
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        new getExpressList().execute(map);
    }

    ExpressAdapter adapter;
    private ProgressDialog dialog_proDialog;
    class getExpressList extends AsyncTask<Map<String ,String>,Integer, String> {

        @Override
        protected void onPreExecute() {
            dialog_proDialog = ProgressDialog.show(ExpressListAct.this, null, "加载中......", true, true);
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Map<String, String>... params) {
            String res = null;
            try {
                // Exceptions are printed and swallowed, so a failed request reaches onPostExecute
                // as null and the screen stays empty.
                res = NetWorkUtil.doPost(U_http.base_url + "getExpressList", params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }
        @Override
        protected void onPostExecute(String s) {
            dialog_proDialog.dismiss();
            super.onPostExecute(s);
            if (s!=null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("state")) {
                        // getString returns the text of data whether the server sent it as a
                        // nested object or as a string, and that text is parsed again here.
                        JSONObject obj = new JSONObject(jsonObject.getString("data"));
                        // The header texts are set before the express array is read, so they stay
                        // filled if a later step fails. A missing name, code or express key throws
                        // JSONException, which is only printed, and the remaining steps are
                        // skipped.
                        name.setText(obj.getString("name"));
                        id.setText(obj.getString("code"));

                        Gson gson = new Gson();
                        expresses = gson.fromJson(obj.getString("express"), new TypeToken<List<Express>>(){}.getType());
                        // Gson returns null when the express value is the JSON literal null, so
                        // the adapter is set only for a real array.
                        if (expresses!= null) {
                            adapter = new ExpressAdapter(expresses, ExpressListAct.this);
                            expresslist.setAdapter(adapter);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
