package com.baidu.browser.sailor.feature.antihijack;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.browser.core.util.BdLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供JS进行系统调用时使用.
 * 
 */
public class JsUtilsInterface {
    private static final String TAG = "BdAntiHijack";
    /** The handler used to the https shift. */
    public Handler handler;

    /**
     * js routine to update badcase info.
     * 
     * @param aOptions
     *            update info reported by js through jsapi
     */
    @JavascriptInterface
    public void useHttps(String aOptions) {
        BdLog.d(TAG, "UtilsJavaScriptInterface#useHttps, options = " + aOptions);

        if (!TextUtils.isEmpty(aOptions)) {

            try {
                JSONObject jsonObj = new JSONObject(aOptions);
                boolean use = jsonObj.getBoolean("use");
                JSONArray content = jsonObj.optJSONArray("content");

                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper()); // initializing in main routine,
                                                                   // is it thread safe?
                }

                handler.post(new HttpsUpdateTask(this, use, content));
            } catch (JSONException e) {
                BdLog.e(TAG, e);
            }
        }
    }
}
