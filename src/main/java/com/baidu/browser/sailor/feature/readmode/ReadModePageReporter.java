/*
 * Keeps two alternating page slots, url and title, in the read-mode state, and counts a page view
 * for a slot's old value before overwriting it.
 */
package com.baidu.browser.sailor.feature.readmode;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

public class ReadModePageReporter {
    public static Interceptable $ic;

    /**
     * At or past the state's offset, the new url goes into the url slot; otherwise it goes into
     * the title slot. When totalHeight is below the state's position, the opposite slot is
     * cleared, so its null check skips counting it later.
     */
    public static void reportPageProgress(BdWebView webView, ReadModeFeatureModel readModeState, int scrollY, int totalHeight, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(12570, null, new Object[]{webView, readModeState, scrollY, totalHeight, url}) != null) {
            return;
        }
        if (scrollY >= readModeState.getOffset()) {
            if (readModeState.getUrl() != null) {
                BdReadModeFeature.readModePvCount(webView, readModeState.getUrl());
            }
            if (totalHeight < readModeState.getPosition()) {
                readModeState.setTitle(null);
            }
            readModeState.setUrl(url);
        } else {
            if (readModeState.getTitle() != null) {
                BdReadModeFeature.readModePvCount(webView, readModeState.getTitle());
            }
            if (totalHeight < readModeState.getPosition()) {
                readModeState.setUrl(null);
            }
            readModeState.setTitle(url);
        }
    }
}
