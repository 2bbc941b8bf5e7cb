/*
 * Declares what an ad-block filter must answer: whether a page URL should be blocked, which block
 * level applies to a resource loaded by a page, whether a resource or page in a given web view is
 * blocked, and where to find or create per-page monitors and forced rules. The nested level enum
 * pairs each level with an integer code and classifies which levels are hard.
 */
package com.baidu.browser.sailor.feature.adblock;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebView;

public interface AdBlockFilter {

    public enum BlockLevel {
        NOT_BLOCK(0),
        BASE_BLOCK(1),
        HIJACK_BLOCK(2),
        FORCE_BLOCK(4);

        public static Interceptable $ic;

        public final int code;

        private BlockLevel(int code) {
            this.code = code;
        }

        public static final boolean isHardBlock(BlockLevel level) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                // A non-null interceptor result replaces the built-in check below.
                InterceptResult result = interceptable.invokeL(11482, null, level);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            // Only hijack and force levels count as hard, so NOT_BLOCK and BASE_BLOCK both give
            // false.
            return level == HIJACK_BLOCK || level == FORCE_BLOCK;
        }
    }

    public boolean shouldBlockUrl(String pageUrl) throws NoDomainPatternException;

    public BlockLevel resolveBlock(String pageUrl, String resUrl, boolean isMainFrame);

    public int getBlockState(BdSailorWebView sailorWebView);

    public AdBlockMonitor getOrCreateMonitor(String pageUrl);

    public AdBlockMonitor findMonitor(String pageUrl);

    public AdBlockMonitor findForceRule(String pageUrl);

    public boolean shouldBlockResource(BdWebView webView, String url);

    public boolean shouldBlockPage(WebView webView);
}
