package com.example.zuibazi.alipay;

/**
 * The Alipay SDK's answer, resultStatus={9000};memo={...};result={...}, taken apart.
 */
public class Result {
	private String resultStatus;

	public Result(String rawResult) {
		for (String param : rawResult.split(";")) {
			if (param.startsWith("resultStatus=")) {
				resultStatus = param.substring(param.indexOf("{") + 1, param.lastIndexOf("}"));
			}
		}
	}

	/** "9000" paid, "8000" being confirmed, anything else failed. */
	public String getResultCode() {
		return resultStatus;
	}
}
