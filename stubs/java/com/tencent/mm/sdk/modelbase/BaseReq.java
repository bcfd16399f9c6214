// Stand-in for the WeChat SDK's (libammsdk, not on Maven Central) com.tencent.mm.sdk.modelbase.BaseReq: a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
