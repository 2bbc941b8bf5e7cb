/*
 * Tab-video ad view whose bind step adds a VideoPlayerCallback, so player control events reach
 * this view, its play mode and its ad component.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.titan.runtime.Interceptable;

public class FeedTabVideoAdVideoView extends FeedTabVideoAdView {
    public static Interceptable $ic;
    /**
     * Gates the error log VideoPlayerCallback writes when the ad component has an unexpected type.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    public FeedTabVideoAdVideoView(Context context) {
        super(context);
    }

    @Override
    protected void bindExtras(FeedBaseModel feedModel, boolean isSkinChanged) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(14215, this, feedModel, isSkinChanged) == null) {
            super.bindExtras(feedModel, isSkinChanged);
            // This runs after the superclass bind, so each bind attaches a new callback bound to
            // this view.
            setPlayCallBack(new VideoPlayerCallback(this));
        }
    }
}
