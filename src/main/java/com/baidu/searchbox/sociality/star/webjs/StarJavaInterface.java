package com.baidu.searchbox.sociality.star.webjs;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.lightbrowser.BaseJavaScriptInterface;
import com.baidu.searchbox.sociality.star.model.StarInfo;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The star pages' script interface ("Bdbox_android_star"): the page reports the star it shows
 * (icon, online count, group id and name), and the hosting screen gets it as a StarInfo on the UI
 * thread.
 */
public class StarJavaInterface extends BaseJavaScriptInterface {
    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_star";

    /** Gets the star info that the page reports. */
    public interface OnGetStarInfoListener {
        void onGetStarInfo(StarInfo info);
    }

    private final OnGetStarInfoListener mListener;

    public StarJavaInterface(Context context, BdSailorWebView webView) {
        this(context, null, webView);
    }

    public StarJavaInterface(Context context, OnGetStarInfoListener listener, BdSailorWebView webView) {
        super(context, webView);
        mListener = listener;
    }

    /**
     * options: {"icon", "online_num", "gid", "name"}. Text that is not such an object, or a screen
     * without a listener, takes nothing.
     */
    @JavascriptInterface
    public void setStarInfo(String options) {
        new JsLogger(mLogContext).setMethod("setStarInfo").addParam("options", options).send();
        if (mListener == null || TextUtils.isEmpty(options)) {
            return;
        }
        final StarInfo info = new StarInfo();
        try {
            JSONObject json = new JSONObject(options);
            info.starIcon = json.optString("icon");
            info.onlineNum = json.optInt("online_num");
            info.mGid = json.optString("gid");
            info.mStarName = json.optString("name");
        } catch (JSONException e) {
            return;
        }
        Utility.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListener.onGetStarInfo(info);
            }
        });
    }
}
