/*
 * Applies a search-enhancement result to the window it was fetched for, and only while that window
 * still shows the same URL. Container results carry script, which is loaded into the page and
 * counted as a statistics event. Other results show either a subscribe view or recommended words,
 * but only when the window is the current one in its window listener.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.searchbox.search.enhancement.data.EnhancementContainer;
import com.baidu.searchbox.search.enhancement.data.IEnhancementData;
import com.baidu.searchbox.search.enhancement.data.SubscribeEnhancementData;
import com.baidu.titan.runtime.Interceptable;

public class EnhancementApplier implements Runnable {

    public final EnhancementCallback owner;
    public final IEnhancementData enhancementData;
    public final String url;
    public static Interceptable $ic;

    public EnhancementApplier(EnhancementCallback callback, IEnhancementData result, String _url) {
        this.owner = callback;
        this.enhancementData = result;
        this.url = _url;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeV(8788, this) != null) {
                return;
            }
        }
        if (this.enhancementData instanceof EnhancementContainer) {
            // Stale results are dropped: if the window has navigated away since the request, the
            // URLs differ and nothing runs.
            if (TextUtils.equals(this.url, this.owner.bdWindow.getUrl())) {
                String js = ((EnhancementContainer) this.enhancementData).getContent();
                // Empty content means there is nothing to inject, so neither the load nor the
                // event is recorded.
                if (!TextUtils.isEmpty(js)) {
                    this.owner.bdWindow.loadJavaScript(js);
                    this.owner.bdWindow.mStatistic.recordEvent("016903");
                }
            }
        } else if (TextUtils.equals(this.url, this.owner.bdWindow.getUrl())) {
            // Views are shown only in the foreground window; a missing listener or a background
            // window skips them.
            if (this.owner.bdWindow.mWindowsListener == null || this.owner.bdWindow.mWindowsListener.getCurrentWindow() != this.owner.bdWindow) {
                return;
            }
            // SubscribeEnhancementData gets the subscribe view, and any other non-container type
            // falls through to recommended words.
            if (this.enhancementData instanceof SubscribeEnhancementData) {
                this.owner.bdWindow.showSubScribeView(this.url);
            } else {
                this.owner.bdWindow.showRecommendWords(this.url);
            }
        }
    }
}
