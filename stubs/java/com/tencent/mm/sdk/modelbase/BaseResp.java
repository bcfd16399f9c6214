// Stand-in for the WeChat SDK's (libammsdk, not on Maven Central) com.tencent.mm.sdk.modelbase.BaseResp:
// WeChat's answer; errCode 0 = done, -1 = failed, -2 = cancelled by the user.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;
}
