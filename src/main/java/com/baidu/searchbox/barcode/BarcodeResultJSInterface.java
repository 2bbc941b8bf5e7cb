/*
 * JavaScript bridge for a barcode result page shown in a BdWindow. The page calls product with a
 * JSON description. If that description has a non-empty name, the bridge adds the window's current
 * URL under "url" and forwards the object to the godeye plugin's imageSearchUpdateHistory method.
 * Empty input and malformed JSON are dropped, with log output only in debug builds.
 */
package com.baidu.searchbox.barcode;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.framework.BdWindow;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeResultJSInterface implements NoProGuard {
    public static Interceptable $ic = null;
    /**
     * Name under which the page reaches this object; it also appears in the debug message for an
     * empty call.
     */
    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_barcode";
    public static final String TAG = "BarcodeResultJSInterface";
    public static final String TAG_NAME = "name";
    public static final String TAG_URL = "url";
    /**
     * Supplies both the page URL recorded with the product and the Context used to invoke the
     * plugin.
     */
    public final BdWindow mBdWindow;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public BarcodeResultJSInterface(BdWindow bdWindow) {
        this.mBdWindow = bdWindow;
    }

    @JavascriptInterface
    public void product(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(31674, this, str) == null) {
            if (DEBUG) {
                Log.i(TAG, "BarcodeResultJSInterface.product(product=" + str + ")");
            }
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // The has() check and the non-empty check together reject both a missing name
                    // and an empty one; for example {"name":""} is ignored.
                    if (jSONObject.has("name") && !TextUtils.isEmpty(jSONObject.optString("name", ""))) {
                        // put replaces any url the page sent itself, so the stored URL is always
                        // the window's current one.
                        jSONObject.put("url", this.mBdWindow.getCurrentUrl());
                        // The last two arguments are null, so no result callback is registered and
                        // nothing is reported back to the page.
                        PluginInvoker.invokePlugin(this.mBdWindow.getContext(), "com.baidu.searchbox.godeye", "imageSearchUpdateHistory", "searchbox:", jSONObject.toString(), null, null);
                    }
                } catch (JSONException e) {
                    if (DEBUG) {
                        Log.i(TAG, "wrong js callback: JSONException->" + e);
                    }
                }
            } else if (DEBUG) {
                Log.i(TAG, "wrong js callback: Bdbox_android_barcode.product()");
            }
        }
    }
}
