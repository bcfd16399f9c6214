// Stand-in for the WeChat SDK's (libammsdk, not on Maven Central) com.tencent.mm.sdk.modelpay.PayReq: the fields of a
// payment request, as the merchant's server hands them out for a prepay id.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
