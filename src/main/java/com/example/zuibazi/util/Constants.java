package com.example.zuibazi.util;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class Constants {

	public static class WeiXin {
		/** WeChat's last payment answer, set by WXPayEntryActivity; errCode 0 is paid. */
		public static BaseResp PayResp;
	}
}
