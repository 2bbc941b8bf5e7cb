// Stand-in for the WeChat open SDK's IWXAPI. WeChat is not installed here: no intent carries a WeChat
// request or answer, so handleIntent finds none and returns false.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
