/*
 * Receives the IM SDK's status result for a public-account disturb setting and hands it to an
 * optional DisturbCallback, logging it first when ImSdkManager.DEBUG is on.
 */
package com.baidu.searchbox.imsdk;

import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.chatuser.IStatusListener;
import com.baidu.titan.runtime.Interceptable;

public class PaDisturbListener implements IStatusListener {
    public static Interceptable $ic;
    public final ImSdkManager.DisturbCallback callback;
    public final ImSdkManager imSdkManager;

    public PaDisturbListener(ImSdkManager imManager, ImSdkManager.DisturbCallback callback2) {
        this.imSdkManager = imManager;
        this.callback = callback2;
    }

    @Override
    public void onResult(int errno, String errMsg, int status, long paId) {
        Interceptable interceptable = $ic;
        // When the installed $ic hook returns non-null, that result replaces the rest of this
        // method.
        if (interceptable != null && interceptable.invokeCommon(24718, this, new Object[]{Integer.valueOf(errno), errMsg, Integer.valueOf(status), Long.valueOf(paId), null}) != null) {
            return;
        }
        if (ImSdkManager.DEBUG) {
            Log.i("ImSdkManager", "setPaDisturb onResult errno:" + errno + ",errMsg:" + errMsg + ",paid" + paId);
        }
        // With a null callback the result is only logged; the callback takes paId first, unlike
        // the order this method receives.
        if (this.callback != null) {
            this.callback.onResult(paId, errno, errMsg, status);
        }
    }
}
