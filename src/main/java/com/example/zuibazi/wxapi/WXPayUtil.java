/*
 * startPay puts orderId and totalFee into a map, and getPrepayId posts it to the server's prepay
 * endpoint on a background thread. onPostExecute then parses the reply on the main thread. When
 * state is true, the fields under data fill a PayReq, which is registered under its appid and sent
 * to WeChat. When state is false, errorMsg is shown as a toast. A network exception gives a null
 * result and a JSON error is only printed, so in both cases nothing is shown.
 */
package com.example.zuibazi.wxapi;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.example.zuibazi.U_http;
import com.example.zuibazi.util.NetWorkUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays an order with WeChat: the server's getPrepayId gives the signed payment request for the order,
 * which goes to WeChat; WeChat answers on WXPayEntryActivity.
 */
public class WXPayUtil {
	Context context;
	IWXAPI api;

	public WXPayUtil(Context context) {
		this.context = context;
		api = WXAPIFactory.createWXAPI(context, null);
	}

	public void startPay(String totalFee, String orderId) {
		Map<String, String> pair = new HashMap<String, String>();
		pair.put("orderId", orderId);
		pair.put("totalFee", totalFee);
		// The map is the only parameter, read back as params[0].
		new getPrepayId().execute(pair);
	}

	class getPrepayId extends AsyncTask<Map<String, String>, Integer, String> {
		@Override
		protected String doInBackground(Map<String, String>... params) {
			String res = null;
			try {
				res = NetWorkUtil.doPost(U_http.base_url + U_http.getPrepayId, params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getBoolean("state")) {
						JSONObject data = jsonObject.getJSONObject("data");
						PayReq req = new PayReq();
						req.appId = data.getString("appid");
						req.partnerId = data.getString("partnerid");
						req.prepayId = data.getString("prepayid");
						req.nonceStr = data.getString("noncestr");
						req.timeStamp = data.getString("timestamp");
						req.packageValue = data.getString("package");
						req.sign = data.getString("sign");
						// The app id comes from the server reply, so registration happens right
						// before every send.
						api.registerApp(req.appId);
						api.sendReq(req);
					} else {
						Toast.makeText(context, jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
