/*
 * Receives the client IP reported by the HTTP layer's extra-info callback and passes it to the web
 * settings. In debug builds it logs the value first.
 */
package com.baidu.searchbox;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.http.callback.ExtraInfoCallback;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebSettings;

public class ClientIpCallback extends ExtraInfoCallback {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public ClientIpCallback(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // com.baidu.searchbox.http.callback.ExtraInfoCallback
    public void onReceiveClientIP(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(45841, this, str) == null) {
            if (LaunchTaskManager.DEBUG) {
                Log.d("LaunchTaskManager", "onReceiveClientIP : " + str);
            }
            // The string is handed on as received. Null or empty values are not filtered here, so
            // whatever the HTTP layer sends becomes the web client IP.
            WebSettings.setClientIP(str);
        }
    }
}
