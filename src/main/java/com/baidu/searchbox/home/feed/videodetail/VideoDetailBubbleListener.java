/*
 * Mirrors the feed bubble's visibility into the activity's isFeedBubbleShow flag, and on dismissal
 * hides the more icon when the activity's flags allow it.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

import com.baidu.searchbox.feed.bubble.BubbleManager;

public class VideoDetailBubbleListener implements BubbleManager.BubbleListener {

    public final VideoDetailNaActivity activity;

    public VideoDetailBubbleListener(VideoDetailNaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onShow() {
        activity.isFeedBubbleShow = true;
    }

    @Override
    public void onDismiss() {
        activity.isFeedBubbleShow = false;
        if (canShowMoreMenu()) {
            activity.setMoreIconVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBubbleClick() {

    }

    /**
     * True only when the more icon exists, isShouldShowMore is false and isBuffering is false;
     * onDismiss then makes the icon invisible.
     */
    private boolean canShowMoreMenu() {
        return activity.mMoreIcon != null && !activity.isShouldShowMore && !activity.isBuffering;
    }
}
