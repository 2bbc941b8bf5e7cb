/*
 * Fresco controller listener that keeps a reference to a LockScreenBottomView. Each of its four
 * callbacks (submit, failure, final image set, release) only forwards to BaseControllerListener,
 * so the class adds no loading behaviour of its own.
 */
package com.baidu.searchbox.lockscreen.video;

import android.graphics.drawable.Animatable;

import com.baidu.searchbox.feed.report.PerformanceStatsManager.ChannelStats;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class BottomImageControllerListener extends BaseControllerListener<ImageInfo> {
    public final LockScreenBottomView bottomView;
    /**
     * Starts as null, and no method of this class reads or assigns it.
     */
    public ChannelStats controllerListener = null;

    public BottomImageControllerListener(LockScreenBottomView bottomView) {
        super();
        this.bottomView = bottomView;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        super.onSubmit(id, callerContext);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
    }

    @Override
    public void onRelease(String id) {
        super.onRelease(id);
    }
}
