/*
 * JavaScript bridge for the subscription center page, registered as Bdbox_android_feed. follow
 * parses a JSON option with baiduId, type and source into a SubscribeInfo from the
 * UserSubscribeHandler singleton. It then starts a subscribe request whose outcome reaches the
 * page callback through SubscribeStatusCallback. showSoftInput parses a key from its JSON option:
 * 0 forces the keyboard toggle, and 1 hides the keyboard when the context is an Activity. Both
 * methods log the call through JsLogger with the inherited log context before doing anything else.
 */
package com.baidu.searchbox.xsearch;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.home.feed.util.FeedDetailBaseJavaScript;
import com.baidu.searchbox.launcher.UserSubscribeHandler;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSBridge之关联订阅中心
 */
public class UserSubscribeJavaScriptInterface extends FeedDetailBaseJavaScript {
    public static Interceptable $ic;

    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_feed";
    public static final String TAG = "UserSubscribeJS";

    public UserSubscribeJavaScriptInterface(Context context, BdSailorWebView webview) {
        super(context, webview);
    }

    /**
     * 关注操作，结果通过 callback 回调
     */
    @JavascriptInterface
    public void follow(String option, final String callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(38332, this, option, callback) != null) {
            return;
        }
        new JsLogger(mLogContext)
                .setMethod("follow")
                .addParam("option", option)
                .addParam("callback", callback)
                .log();
        // An empty callback returns before any work, and an empty option or null context also does
        // nothing; in either case the page receives no callback.
        if (TextUtils.isEmpty(callback)) {
            return;
        } else if (!TextUtils.isEmpty(option) && null != mContext) {
            UserSubscribeHandler.SubscribeInfo subscribeInfo = UserSubscribeHandler.getInstance(mContext).obtainSubscribeInfo();
            // Malformed JSON is only printed; the subscribe request still goes out with the
            // SubscribeInfo fields as obtained.
            try {
                JSONObject jsonObject = new JSONObject(option);
                // optString yields an empty string for missing keys, so a partial option still
                // subscribes, with those fields blank.
                String id = jsonObject.optString("baiduId");
                String action = jsonObject.optString("type");
                String source = jsonObject.optString("source");
                subscribeInfo.subId = id;
                subscribeInfo.action = action;
                subscribeInfo.source = source;
                if (AppContextHolder.DEBUG) {
                    Log.i(TAG, "request id ==> " + id + " request action ==> " + action + " request source ==> " + source);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The callback name and this bridge go to SubscribeStatusCallback, which delivers the
            // subscribe outcome.
            UserSubscribeHandler.getInstance(mContext).subscribe(subscribeInfo, new SubscribeStatusCallback(this, callback));
        }
    }

    /**
     * 控制软键盘的显隐
     */
    @Override
    @JavascriptInterface
    public void showSoftInput(String option) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38333, this, option) != null) {
            return;
        }
        // Only the parameter key is logged, not the option value.
        new JsLogger(mLogContext)
                .setMethod("showSoftInput")
                .addParamKey("option")
                .log();
        if (!TextUtils.isEmpty(option) && null != mContext) {
            // Starts empty, so invalid JSON or a missing key matches neither branch and leaves the
            // keyboard alone.
            String key = "";
            try {
                JSONObject jsonObject = new JSONObject(option);
                key = jsonObject.optString("key");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (TextUtils.equals("0", key)) {
                Utility.forceToggleSoftInput(mContext, true);
            } else if (TextUtils.equals("1", key) && mContext instanceof Activity) {
                Utility.forceHiddenSoftInput(mContext, ((Activity)mContext).getWindow().getDecorView().getWindowToken());
            }
        }
    }
}
