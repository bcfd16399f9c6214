// Stand-in for the WeChat SDK's (libammsdk, not on Maven Central) com.tencent.mm.sdk.openapi.IWXAPIEventHandler:
// what WeChat calls back on the app's .wxapi entry activity.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
