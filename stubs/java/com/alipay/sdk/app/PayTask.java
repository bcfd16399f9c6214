// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not on Maven Central): no Alipay app or server is
// reached. pay() answers in the SDK's result form resultStatus={..};memo={..};result={..}, by default
// 4000 (订单支付失败); only a test's own call to setResultStatus (e.g. "9000") makes it answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static String resultStatus = "4000";

	public PayTask(Activity activity) {
	}

	/** For tests: the status the next payments answer with ("9000" paid, "8000" pending, "4000" failed). */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	public String pay(String payInfo) {
		String memo = "4000".equals(resultStatus) ? "订单支付失败" : "";
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + payInfo + "}";
	}
}
