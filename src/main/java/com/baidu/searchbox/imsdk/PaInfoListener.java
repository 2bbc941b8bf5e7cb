/*
 * Receives the IM SDK's public-account info lookup result and forwards the error code and PaInfo
 * to an optional GetPaInfoCallback, logging code and message first when ImSdkManager.DEBUG is on.
 */
package com.baidu.searchbox.imsdk;

import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.pubaccount.IGetPaInfoListener;
import com.baidu.android.imsdk.pubaccount.PaInfo;
import com.baidu.titan.runtime.Interceptable;

public class PaInfoListener implements IGetPaInfoListener {
    public static Interceptable $ic;
    public final ImSdkManager.GetPaInfoCallback callback;
    public final ImSdkManager imSdkManager;

    public PaInfoListener(ImSdkManager imManager, ImSdkManager.GetPaInfoCallback callback2) {
        this.imSdkManager = imManager;
        this.callback = callback2;
    }

    @Override
    public void onGetPaInfoResult(int errno, String errMsg, PaInfo paInfo) {
        Interceptable interceptable = $ic;
        // When the installed $ic hook returns non-null, nothing below runs.
        if (interceptable != null && interceptable.invokeCommon(24716, this, new Object[]{Integer.valueOf(errno), errMsg, paInfo, null}) != null) {
            return;
        }
        if (ImSdkManager.DEBUG) {
            Log.i("ImSdkManager", "onGetPaInfoResult errno:" + errno + ",errmsg:" + errMsg);
        }
        // errMsg is not passed on, so callers see only errno and paInfo; paInfo is forwarded as
        // received, with no check against errno.
        if (this.callback != null) {
            this.callback.onGetPaInfoResult(errno, paInfo);
        }
    }
}
