/*
 * Fresco controller listener that reveals a VideoLotteryView once its images have finished
 * loading. It reads and updates the view's shared fields (mType, counter, iconHidden, expanded,
 * listener), so the view turns opaque and clickable and its listener gets onShown. iconHidden then
 * blocks repeats. On a failure the listener gets onLoadFailed instead.
 */
package com.baidu.searchbox.home.feed.video.lottery;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 需要两张图都加载完成后再显示Banner
 */
public class LotteryImageLoadListener extends BaseControllerListener<ImageInfo> {

    /**
     * The view this listener mutates directly; it is shared by every image request the listener is
     * attached to.
     */
    public final VideoLotteryView lotteryView;

    public LotteryImageLoadListener(VideoLotteryView lotteryView) {
        this.lotteryView = lotteryView;
    }

    @Override
    public void onSubmit(String s, Object o) {
        super.onSubmit(s, o);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // For type 100, the view is shown only on the second final-image callback, because both
        // images feed this one counter. A later callback finds iconHidden true and does nothing.
        if (lotteryView.mType == 100) {
            // 调用两次这个回调方法后才能开始动画
            if (!lotteryView.iconHidden) {
                // 给counter自增
                lotteryView.counter++;
                if (lotteryView.counter == 2) {
                    lotteryView.setAlpha(1.0f);
                    lotteryView.setClickable(true);
                    lotteryView.iconHidden = true;
                    if (!lotteryView.expanded) {
                        // The banner is left invisible unless the view is already expanded.
                        lotteryView.bannerView.setVisibility(View.INVISIBLE);
                    }
                    if (lotteryView.listener != null) {
                        lotteryView.listener.onShown();
                    }
                }
            }
        } else if (lotteryView.mType == 101) {
            // Type 101 is shown on the first final image, with no counting.
            if (!lotteryView.iconHidden) {
                lotteryView.iconHidden = true;
                lotteryView.setAlpha(1.0f);
                lotteryView.setClickable(true);
                if (lotteryView.listener != null) {
                    lotteryView.listener.onShown();
                }
            }
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // 清理listener
        if (lotteryView.listener != null) {
            // Failure is reported only while a listener is set. Clearing it means later callbacks
            // reach no listener, and iconHidden is reset so the view counts as not shown.
            lotteryView.listener.onLoadFailed();
            lotteryView.iconHidden = false;
            lotteryView.listener = null;
        }
    }
}
