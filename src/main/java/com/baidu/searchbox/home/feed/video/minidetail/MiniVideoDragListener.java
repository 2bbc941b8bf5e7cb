/*
 * Relays drag progress of the detail page to the activity and logs the direction of the gesture
 * that closes it.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

public class MiniVideoDragListener extends DragView.DragViewListenerAdapter {
    /**
     * Tracks whether the view is away from its rest position (ratio not zero). The activity's
     * follow state is updated only when this flips.
     */
    public boolean dragging;
    /**
     * Last reported ratio. Its sign chooses the event logged on close.
     */
    public int distance;
    public final MiniVideoDetailNaActivity activity;

    public MiniVideoDragListener(MiniVideoDetailNaActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onStateChanged(int remainRatio) {
        this.distance = remainRatio;
        this.activity.onVerticalOffsetChanged(remainRatio);
        boolean withinTouch = remainRatio != 0;
        if (this.dragging != withinTouch) {
            this.dragging = withinTouch;
            MiniVideoDetailNaActivity.followFromStatic(this.activity, this.dragging);
        }
    }

    @Override
    public void onClose() {
        this.activity.finishActivity();
        String key = "up_glide";
        // A positive last ratio logs down_glide. Zero or a negative ratio logs up_glide.
        if (this.distance > 0) {
            key = "down_glide";
        }
        MiniVideoStatistics.logUbcEvent(key, MiniVideoDetailNaActivity.getVideoId(this.activity), MiniVideoDetailNaActivity.getVid(this.activity), this.activity.getSourceParam());
    }
}
