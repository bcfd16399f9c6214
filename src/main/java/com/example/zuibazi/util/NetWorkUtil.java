package com.example.zuibazi.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** Form POST of a map of fields; the body of the reply comes back ("" when the server fails). */
public class NetWorkUtil {
	public static String doPost(String url, Map<String, String> params) throws Exception {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			list.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		return HttpUtil.getResponseWithPOST(url, list);
	}
}
