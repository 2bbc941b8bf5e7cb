// Stand-in for the WeChat open SDK's SendAuth (WeChat sign-in). WeChat is not installed here.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Resp extends BaseResp {
        public String code;

        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }
}
