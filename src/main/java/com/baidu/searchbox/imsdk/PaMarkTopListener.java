/*
 * Receives the IM SDK's status result for marking a public account as top and forwards it, in the
 * same argument order, to an optional MarkTopCallback, logging it first when ImSdkManager.DEBUG is
 * on.
 */
package com.baidu.searchbox.imsdk;

import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.chatuser.IStatusListener;
import com.baidu.titan.runtime.Interceptable;

public class PaMarkTopListener implements IStatusListener {
    public static Interceptable $ic;
    public final ImSdkManager.MarkTopCallback callback;
    public final ImSdkManager imSdkManager;

    public PaMarkTopListener(ImSdkManager imManager, ImSdkManager.MarkTopCallback callback2) {
        this.imSdkManager = imManager;
        this.callback = callback2;
    }

    @Override
    public void onResult(int errno, String errMsg, int status, long paId) {
        Interceptable interceptable = $ic;
        // When the installed $ic hook returns non-null, that result replaces the rest of this
        // method.
        if (interceptable != null && interceptable.invokeCommon(24722, this, new Object[]{Integer.valueOf(errno), errMsg, Integer.valueOf(status), Long.valueOf(paId), null}) != null) {
            return;
        }
        if (ImSdkManager.DEBUG) {
            Log.i("ImSdkManager", "setMarkTop onResult errno:" + errno + ",errMsg:" + errMsg + ",paid" + paId);
        }
        // Without a callback the result is only logged, and only when DEBUG is on.
        if (this.callback != null) {
            this.callback.onResult(errno, errMsg, status, paId);
        }
    }
}
