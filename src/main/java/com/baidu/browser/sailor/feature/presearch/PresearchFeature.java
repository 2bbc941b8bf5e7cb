package com.baidu.browser.sailor.feature.presearch;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * Search results loaded ahead, in a web view of their own: such a web view was opened by a load
 * request whose extras carry KEY_PRESEARCH_TAG, which the control keeps in its user data.
 */
public class PresearchFeature extends SailorFeature {
    public static final String KEY_PRESEARCH_TAG = "KEY_PRESEARCH_TAG";

    public PresearchFeature(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return " PRESEARCH";
    }

    public boolean isPresearchView(BdWebView webView) {
        return webView != null && TextUtils.equals(KEY_PRESEARCH_TAG,
                webView.getUserData().getBundle().getString(KEY_PRESEARCH_TAG));
    }
}
