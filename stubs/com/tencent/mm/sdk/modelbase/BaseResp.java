// Stand-in for the WeChat open SDK's BaseResp (WeChat's answer to a request). WeChat is not
// installed here, so no answer ever arrives.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
