/*
 * Drives a container's height from a ValueAnimator: when expanding, the height grows from zero to
 * the view's iconSize, and otherwise it shrinks from iconSize back to zero.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final TopVideoInfoView fullScreenListener;

    public final boolean expanding;

    public final LinearLayout.LayoutParams layoutParams;

    public final RelativeLayout container;

    public HeightAnimationListener(TopVideoInfoView view, boolean expanding, LinearLayout.LayoutParams layoutParams, RelativeLayout container) {
        this.fullScreenListener = view;
        this.expanding = expanding;
        this.layoutParams = layoutParams;
        this.container = container;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values. For example, a value of 0.25 with iconSize 40
        // gives a height of 10 px when expanding and 30 px when collapsing.
        float fraction = ((Float) animation.getAnimatedValue()).floatValue();
        if (expanding) {
            layoutParams.height = (int) (fraction * fullScreenListener.iconSize);
        } else {
            layoutParams.height = (int) ((1.0f - fraction) * fullScreenListener.iconSize);
        }
        // Setting the same params object again makes the container lay out with the new height.
        container.setLayoutParams(layoutParams);
    }
}
