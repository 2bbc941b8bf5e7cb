package com.baidu.searchbox.feed.bubble;

import android.view.ViewGroup;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.bubble.ui.ArrowView;
import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable that lays out and reveals the bubble, or tears it down when the direction is 0. The
 * dismiss timer is started only after the bubble has been shown.
 */
public class BubbleLayoutTask implements Runnable {
    public static Interceptable $ic;
    public final BubbleManager bubbleManager;

    public BubbleLayoutTask(BubbleManager bubbleManager2) {
        this.bubbleManager = bubbleManager2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // When the interceptor returns a non-null result, the whole layout pass is skipped.
        if (interceptable == null || interceptable.invokeV(9873, this) == null) {
            int arrowType = BubbleManager.getDirection(this.bubbleManager);
            // Direction 0 removes the bubble, plus any enabled masks, from the root and returns
            // before anything is marked as showing.
            if (arrowType == 0) {
                BubbleManager.getRootView(this.bubbleManager).removeView(BubbleManager.getBubbleView(this.bubbleManager));
                if (BubbleManager.isFullscreenMaskEnabled(this.bubbleManager) && BubbleManager.getFullscreenMask(this.bubbleManager) != null) {
                    BubbleManager.getRootView(this.bubbleManager).removeView(BubbleManager.getFullscreenMask(this.bubbleManager));
                }
                if (BubbleManager.isTouchMaskEnabled(this.bubbleManager) && BubbleManager.getTouchMask(this.bubbleManager) != null) {
                    BubbleManager.getRootView(this.bubbleManager).removeView(BubbleManager.getTouchMask(this.bubbleManager));
                    return;
                }
                return;
            }
            if (arrowType == 1) {
                // The arrow shape points down with no rotation (direction 4), so the down arrow is
                // used for type 1. Every other non-zero type uses the up arrow rotated 180
                // degrees. Only one arrow stays visible.
                BubbleManager.setPositionedView(this.bubbleManager, BubbleManager.getArrowDown(this.bubbleManager));
                ((ArrowView) BubbleManager.getArrowDown(this.bubbleManager)).setDirection(4);
                BubbleManager.getArrowUp(this.bubbleManager).setVisibility(8);
                BubbleManager.getPositionedView(this.bubbleManager).setVisibility(0);
            } else {
                BubbleManager.setPositionedView(this.bubbleManager, BubbleManager.getArrowUp(this.bubbleManager));
                ((ArrowView) BubbleManager.getArrowUp(this.bubbleManager)).setDirection(2);
                BubbleManager.getArrowDown(this.bubbleManager).setVisibility(8);
                BubbleManager.getPositionedView(this.bubbleManager).setVisibility(0);
            }
            // The position is computed only after the arrow choice, so it can depend on which
            // arrow is visible.
            int[] position = BubbleManager.getArrowPosition(this.bubbleManager, arrowType);
            BubbleManager.getBubbleView(this.bubbleManager).setX((float) position[0]);
            BubbleManager.getBubbleView(this.bubbleManager).setY((float) position[1]);
            BubbleManager.getBubbleView(this.bubbleManager).setVisibility(0);
            if (BubbleManager.isInteractive(this.bubbleManager)) {
                // The slide starts 11dp plus the offset away from the final Y: below it for type
                // 1, above it otherwise. With offsetDip 1.0 at density 3, the start is 36px below.
                float fromY = arrowType == 1 ? (float) (position[1] + DisplayUtils.dip2px(null, ((float) 11) + BubbleManager.getOffsetDip(this.bubbleManager))) : (float) (position[1] - DisplayUtils.dip2px(null, ((float) 11) + BubbleManager.getOffsetDip(this.bubbleManager)));
                BubbleManager.animateViewIn(this.bubbleManager, BubbleManager.getBubbleView(this.bubbleManager), (float) fromY, (float) position[1]);
            }
            if (BubbleManager.isTouchMaskEnabled(this.bubbleManager) && BubbleManager.getTouchMask(this.bubbleManager) != null) {
                ViewGroup.LayoutParams layoutParams = BubbleManager.getTouchMask(this.bubbleManager).getLayoutParams();
                // The mask copies the anchor's measured size, so the anchor must already have been
                // measured.
                layoutParams.width = BubbleManager.getAnchorView(this.bubbleManager).getMeasuredWidth();
                layoutParams.height = BubbleManager.getAnchorView(this.bubbleManager).getMeasuredHeight();
                BubbleManager.getTouchMask(this.bubbleManager).setLayoutParams(layoutParams);
                int[] anchorOnScreenPosition = new int[2];
                BubbleManager.getAnchorView(this.bubbleManager).getLocationOnScreen(anchorOnScreenPosition);
                int[] rootOnScreenPosition = new int[2];
                BubbleManager.getRootView(this.bubbleManager).getLocationOnScreen(rootOnScreenPosition);
                // Subtracting the root's screen position converts to root coordinates. An anchor
                // at (300, 500) with the root at (0, 72) puts the mask at (300, 428).
                BubbleManager.getTouchMask(this.bubbleManager).setX((float) (anchorOnScreenPosition[0] - rootOnScreenPosition[0]));
                BubbleManager.getTouchMask(this.bubbleManager).setY((float) (anchorOnScreenPosition[1] - rootOnScreenPosition[1]));
            }
            // Showing is set before the dismiss message 0 is queued with the configured timeout.
            BubbleManager.setShowing(this.bubbleManager, true);
            BubbleManager.getDismissHandler(this.bubbleManager).sendEmptyMessageDelayed(0, BubbleManager.getTimeout(this.bubbleManager));
        }
    }
}
