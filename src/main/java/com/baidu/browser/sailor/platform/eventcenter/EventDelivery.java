/*
 * Decides whether one event reaches one listener that has an EventFilter. An event whose args
 * carry no web view always passes. Otherwise a listener that is a SailorFeature must be enabled on
 * that web view, and the answer then comes from the filter's accept, given the web view's history
 * and the event id. When the static interceptor returns a result, its boolean is used instead.
 */
package com.baidu.browser.sailor.platform.eventcenter;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class EventDelivery {
    public static Interceptable $ic;

    public static boolean shouldDeliver(int eventId, BdSailorEventArgs<?> args, SailorEventListener listener,
                                        EventFilter intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(13469, null,
                    new Object[]{eventId, args, listener, intent});
            if (result != null) {
                return result.booleanValue;
            }
        }
        BdWebView webview = args.getWebView();
        // With no web view, both the feature check and the filter are skipped.
        if (null == webview) {
            return true;
        }

        //判断SailorFeature
        if (listener instanceof SailorFeature) {
            SailorFeature feature = (SailorFeature) listener;
            // A feature disabled on this web view is refused before its filter is consulted.
            if (!webview.isFeatureEnabled(feature)) {
                BdLog.d(feature.getName() + " is disable in webview: " + webview);
                return false;
            }
        }

        //判断过滤策略
        return intent.accept(webview.getViewDelegate().getHistory(), eventId);
    }

}
