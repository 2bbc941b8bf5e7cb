/*
 * Deferred task that makes a card's video container visible once the shared video reports it is
 * prepared. It also schedules the video view to be attached again when the container does not hold
 * exactly one usable child.
 */
package com.baidu.searchbox.echoshow.card;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.baidu.searchbox.R;

public class ShowVideoPlayerRunnable implements Runnable {
    public final VideoCard card;
    public ShowVideoPlayerRunnable(VideoCard card) {
        this.card = card;
    }
    @Override
    public void run() {
        card.videoContainer = (RelativeLayout) card.findViewById(R.id.smart_video_container);
        if (card.videoContainer != null) {
            final Animation animation = card.videoContainer.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            // Zero children means nothing is attached, and more than one is an unexpected mix, so
            // both cases attach again; that attach is posted, so it runs after this method has
            // made the container visible.
            if (card.videoContainer.getChildCount() ==  0 || card.videoContainer.getChildCount() > 1) {
                card.postAttachVideoHolder();
            } else {
                final View child = card.videoContainer.getChildAt(0);
                final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                // A height of 1 pixel or less counts as unusable; this also covers MATCH_PARENT
                // (-1) and WRAP_CONTENT (-2), so only a fixed height of 2 or more keeps the
                // current child.
                if (layoutParams != null && layoutParams.height <= 1) {
                    card.postAttachVideoHolder();
                }
            }
            card.videoContainer.setVisibility(View.VISIBLE);
            card.videoContainer.postInvalidate();
            card.videoContainer.requestLayout();

        }
    }
}
