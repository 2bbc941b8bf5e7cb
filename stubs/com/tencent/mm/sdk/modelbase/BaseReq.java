// Stand-in for the WeChat open SDK's BaseReq (a request from WeChat), which no registry serves
// under this package. WeChat is not installed here, so no request ever arrives.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
