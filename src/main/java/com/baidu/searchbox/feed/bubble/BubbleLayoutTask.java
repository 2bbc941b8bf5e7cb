/*
 * Places a bubble on screen using state held by the shared BubbleManager. It asks the manager for
 * a direction: 0 removes the bubble and any enabled masks from the root view, and any other value
 * picks an arrow, moves the bubble to the computed position, can animate it in, and aligns the
 * touch mask over the anchor. It then marks the bubble as showing and schedules its dismissal.
 */
package com.baidu.searchbox.feed.bubble;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.bubble.ui.ArrowView;
import com.baidu.titan.runtime.Interceptable;

public class BubbleLayoutTask implements Runnable {
    public static Interceptable $ic;
    public final BubbleManager bubbleManager;

    public BubbleLayoutTask(BubbleManager bubbleManager2) {
        this.bubbleManager = bubbleManager2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is set or its invokeV returns null, so a non-null
        // result skips the whole layout.
        if (interceptable == null || interceptable.invokeV(9873, this) == null) {
            int arrowType = this.bubbleManager.computeDirection();
            // Direction 0 means the bubble cannot be placed, so the bubble and any enabled masks
            // are removed and no dismissal is scheduled.
            if (arrowType == 0) {
                this.bubbleManager.rootView.removeView(this.bubbleManager.bubbleView);
                if (this.bubbleManager.fullscreenMaskEnabled && this.bubbleManager.fullscreenMask != null) {
                    this.bubbleManager.rootView.removeView(this.bubbleManager.fullscreenMask);
                }
                if (this.bubbleManager.touchMaskEnabled && this.bubbleManager.touchMask != null) {
                    this.bubbleManager.rootView.removeView(this.bubbleManager.touchMask);
                    return;
                }
                return;
            }
            // Direction 1 uses the down arrow set to ArrowView direction 4, and any other non-zero
            // value uses the up arrow set to direction 2, with the other arrow hidden so only one
            // shows.
            if (arrowType == 1) {
                this.bubbleManager.positionedView = this.bubbleManager.arrowDown;
                ((ArrowView) this.bubbleManager.arrowDown).setDirection(4);
                this.bubbleManager.arrowUp.setVisibility(View.GONE);
                this.bubbleManager.positionedView.setVisibility(View.VISIBLE);
            } else {
                this.bubbleManager.positionedView = this.bubbleManager.arrowUp;
                ((ArrowView) this.bubbleManager.arrowUp).setDirection(2);
                this.bubbleManager.arrowDown.setVisibility(View.GONE);
                this.bubbleManager.positionedView.setVisibility(View.VISIBLE);
            }
            int[] position = this.bubbleManager.computeArrowPosition(arrowType);
            this.bubbleManager.bubbleView.setX((float) position[0]);
            this.bubbleManager.bubbleView.setY((float) position[1]);
            this.bubbleManager.bubbleView.setVisibility(View.VISIBLE);
            if (this.bubbleManager.interactiveFlag) {
                // The start is 11 dip plus offsetDip away from the final Y, below it for direction
                // 1 and above it otherwise. For example, with offsetDip 0 and density 2, a final Y
                // of 300 starts at 322 for direction 1.
                float fromY = arrowType == 1 ? (float) (position[1] + DisplayUtils.dip2px(null, ((float) 11) + this.bubbleManager.offsetDip)) : (float) (position[1] - DisplayUtils.dip2px(null, ((float) 11) + this.bubbleManager.offsetDip));
                this.bubbleManager.animateAlphaTranslation(this.bubbleManager.bubbleView, fromY, (float) position[1]);
            }
            if (this.bubbleManager.touchMaskEnabled && this.bubbleManager.touchMask != null) {
                ViewGroup.LayoutParams layoutParams = this.bubbleManager.touchMask.getLayoutParams();
                layoutParams.width = this.bubbleManager.anchorView.getMeasuredWidth();
                layoutParams.height = this.bubbleManager.anchorView.getMeasuredHeight();
                this.bubbleManager.touchMask.setLayoutParams(layoutParams);
                int[] anchorOnScreenPosition = new int[2];
                this.bubbleManager.anchorView.getLocationOnScreen(anchorOnScreenPosition);
                int[] rootOnScreenPosition = new int[2];
                this.bubbleManager.rootView.getLocationOnScreen(rootOnScreenPosition);
                // Subtracting the root's screen origin turns the anchor's screen position into
                // root-relative coordinates, so the anchor-sized mask sits over the anchor. For
                // example, an anchor at (120, 400) with the root at (0, 80) gives (120, 320).
                this.bubbleManager.touchMask.setX((float) (anchorOnScreenPosition[0] - rootOnScreenPosition[0]));
                this.bubbleManager.touchMask.setY((float) (anchorOnScreenPosition[1] - rootOnScreenPosition[1]));
            }
            this.bubbleManager.mIsShowing = true;
            // Message 0 reaches dismissHandler after timeout milliseconds.
            this.bubbleManager.dismissHandler.sendEmptyMessageDelayed(0, this.bubbleManager.timeout);
        }
    }
}
