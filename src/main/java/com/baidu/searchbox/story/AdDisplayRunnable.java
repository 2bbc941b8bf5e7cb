/*
 * Renders an ad into the reader activity reached through the callback, attaches a new click
 * listener built from this runnable to the ad's click region, and records a statistics event when
 * the ad type is 0.
 */
package com.baidu.searchbox.story;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.story.data.AdInfo;
import com.baidu.titan.runtime.Interceptable;

public class AdDisplayRunnable implements Runnable {
    public static Interceptable $ic;
    public final ReaderAdvertisementCallback callback;
    public final AdInfo adInfo;
    public final int adType;

    public AdDisplayRunnable(ReaderAdvertisementCallback callback, AdInfo adInfo, int adType) {
        this.callback = callback;
        this.adInfo = adInfo;
        this.adType = adType;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is installed or the interceptor returns null for
        // this call.
        if (interceptable == null || interceptable.invokeV(48978, this) == null) {
            this.callback.activity.renderAd(this.adInfo);
            this.callback.activity.adClickListener = new AdClickListener(this);
            this.callback.activity.adViewClickRegion.setOnClickListener(this.callback.activity.adClickListener);
            // Other ad types are still rendered and made clickable, but without the statistics
            // event.
            if (this.adType == 0) {
                StatisticsHelper.onEvent(this.callback.activity.adViewClickRegion.getContext(), "014605");
            }
        }
    }
}
