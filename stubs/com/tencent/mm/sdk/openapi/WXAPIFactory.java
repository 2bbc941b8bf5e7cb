// Stand-in for the WeChat open SDK's WXAPIFactory. WeChat is not installed here.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
