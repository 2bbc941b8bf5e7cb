/*
 * Receives each adAlsEvent JSON string that page script sends through the feed JavaScript
 * interface. It stores the string in its AdStatsReporter's valueJson, replacing the previous
 * value, for sendAdStats to use.
 */
package com.baidu.searchbox.discovery.ad.stats;

import com.baidu.searchbox.home.feed.util.FeedDetailJavaScriptInterface;
import com.baidu.titan.runtime.Interceptable;

public class AdAlsCallback implements FeedDetailJavaScriptInterface.AdAlsEventListener {
    public static Interceptable $ic;
    public final AdStatsReporter adReporter;

    public AdAlsCallback(AdStatsReporter adReporter) {
        this.adReporter = adReporter;
    }

    @Override
    public void onAdAlsEvent(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47141, this, json) == null) {
            AdStatsReporter.setValueJson(this.adReporter, json);
        }

    }
}
