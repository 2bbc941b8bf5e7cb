/*
 * Runs a deferred play request for the short video page. It first shows the feed bubble anchored
 * at the more icon, or dismisses a bubble that is already showing. It then always starts playback
 * through shortVideoJSPlay with the stored params and source.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;
import com.baidu.searchbox.feed.bubble.FeedBubbleHelper;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class ShortVideoBubbleTask implements Runnable {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final HashMap params;
    public final ShortVideoDetailActivity.JSPlayCallback moreHolder;
    public final String source;

    public ShortVideoBubbleTask(ShortVideoDetailActivity.JSPlayCallback jSPlayCallback, HashMap hashMap, String str) {
        this.moreHolder = jSPlayCallback;
        this.params = hashMap;
        this.source = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19508, this) == null) {
            // The bubble is shown only if the helper reports none shown yet, the icon exists and
            // the flag is false. If a bubble has been shown before and the flag is false, neither
            // branch runs.
            if (!FeedBubbleHelper.getInstance().hasShownBubble() && this.moreHolder.activity.mMoreIcon != null && !this.moreHolder.activity.isFeedBubbleShow) {
                // The icon is made visible before the bubble is anchored to it.
                this.moreHolder.activity.mMoreIcon.setVisibility(View.VISIBLE);
                FeedBubbleHelper.getInstance().showBubble(this.moreHolder.activity.mMoreIcon, new ShortVideoBubbleCallback(this));
            } else if (this.moreHolder.activity.isFeedBubbleShow) {
                FeedBubbleHelper.getInstance().dismissBubble();
            }
            // Playback runs whichever bubble branch was taken.
            this.moreHolder.activity.shortVideoJSPlay(this.params, this.source);
        }
    }
}
