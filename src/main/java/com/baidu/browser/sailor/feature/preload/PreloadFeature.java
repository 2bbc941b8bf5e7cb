/*
 * Turns a keyword and a preload strategy into network warm-up: either a TCP preconnect or a data
 * preload of the strategy's URL. The last keyword and URL are kept in two fields so that repeated
 * requests are skipped. A running data preload is cancelled before a new one starts. Callers go
 * through preload, which delegates to startPreload.
 */
package com.baidu.browser.sailor.feature.preload;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.webkit.sdk.WebView;

public class PreloadFeature extends SailorFeature {
    public String preloadKeyword;
    public String preloadUrl;

    protected PreloadFeature() {
        super(null);
    }

    public void preload(String keyword, UrlSource source, PreloadStrategy preloadStrategy) {
        // The source must be non-null. Its URL is only written to the log; the preload target
        // comes from the strategy.
        startPreload(keyword, source.getUrl(), preloadStrategy);
    }

    private void startPreload(String keyword, String url, PreloadStrategy preloadStrategy) {

        BdLog.d("aKeyword: " + keyword + ", aUrl: " + url +
                ", mPreloadKeyword: " + preloadKeyword
                + ", mPreloadUrl: " + preloadUrl);

        if (preloadStrategy == null) {
            BdLog.e("can not find correct strategy." + url);
            return;
        }
        PreloadType type = preloadStrategy.getPreloadType();
        BdLog.d(PreloadStrategy.getKeyword(preloadStrategy) + ", type: "
                + PreloadStrategy.getType(preloadStrategy));

        // The target URL is read from the strategy's keyword field.
        String preloadUrl = PreloadStrategy.getKeyword(preloadStrategy);
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(preloadUrl)) {
            return;
        }
        // Runs only when both the keyword and the URL differ from the stored pair. If either one
        // matches, for example a new keyword with the same URL, nothing is done.
        if (!TextUtils.equals(keyword, preloadKeyword) && !TextUtils.equals(preloadUrl, this.preloadUrl)) {
            Context context = getContext();
            BdLog.d("get new keyword and sug item, repreload new item. preloadUrl: " + preloadUrl);

            // DNS_PRE_RESOLVE and PRE_RENDER trigger no action here, yet the pair below is still
            // stored.
            if (PreloadType.TCP_PRE_CONNECT == type) {
                // preconnect tcp
                WebView.preconnectUrl(preloadUrl, context);
            } else if (PreloadType.DATA_PRE_REQUEST == type) {
                // preload data
                if (!TextUtils.isEmpty(this.preloadUrl)) {
                    // Cancels the previous data preload by its stored URL before the new one
                    // starts.
                    BdWebView.cancelPreload(this.preloadUrl);
                }

                BdWebView.startPreload(preloadUrl);
            }

            this.preloadKeyword = keyword;
            this.preloadUrl = preloadUrl;
        }
    }

    @Override
    public String getName() {
        return "PRELOAD";
    }

    public enum PreloadType {
        DNS_PRE_RESOLVE,
        TCP_PRE_CONNECT,
        DATA_PRE_REQUEST,
        PRE_RENDER
    }

    public static class PreloadStrategy {
        public String keyword;
        public byte type;
        public PreloadType preloadType;

        public PreloadType getPreloadType() {
            return preloadType;
        }

        public static String getKeyword(PreloadStrategy strategy) {
            return strategy.keyword;
        }

        public static byte getType(PreloadStrategy strategy) {
            return strategy.type;
        }
    }
}
