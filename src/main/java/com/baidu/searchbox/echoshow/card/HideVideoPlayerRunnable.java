/*
 * Deferred task that hides a card's video container but keeps its space in the layout; the card
 * posts it when the shared video helper reports the video removed.
 */
package com.baidu.searchbox.echoshow.card;

import android.view.View;
import android.view.animation.Animation;

public class HideVideoPlayerRunnable implements Runnable {
    public final VideoCard card;

    public HideVideoPlayerRunnable(VideoCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        if (card.videoContainer != null) {
            final Animation animation = card.videoContainer.getAnimation();
            // A running animation is cancelled first so that it stops before the container is
            // hidden.
            if (animation != null) {
                animation.cancel();
            }
            // INVISIBLE rather than GONE keeps the container's size in the layout, so its measured
            // height can stay above zero for a later attach.
            card.videoContainer.setVisibility(View.INVISIBLE);
            card.videoContainer.postInvalidate();
            card.videoContainer.requestLayout();
        }
    }
}
