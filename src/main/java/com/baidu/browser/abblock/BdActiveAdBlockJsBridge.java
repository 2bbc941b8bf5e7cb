/*
 * Exposes a JavaScript-callable entry point that moves each call onto the UI thread.
 */
package com.baidu.browser.abblock;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.platform.jsruntime.IJsAbility;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class BdActiveAdBlockJsBridge implements IJsAbility, NoProGuard {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = BdActiveAdBlockJsBridge.class.getSimpleName();

    @Override
    @JavascriptInterface
    public void jsExec(String name, String data, String callback) {
        Interceptable interceptable = $ic;
        // Only name and data are handed to JsBridgeMethodTask, which runs on the UI thread;
        // callback is not passed on.
        if (interceptable == null || interceptable.invokeLLL(27477, this, name, data, callback) == null) {
            if (DEBUG) {
                Log.i(TAG, "BdActiveAdBlockJsBridge#jsExec");
            }
            Utility.runOnUiThread(new JsBridgeMethodTask(this, name, data));
            return;
        }
    }
}
