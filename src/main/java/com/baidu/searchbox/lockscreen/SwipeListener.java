/*
 * Drives the unlock drag on the lock screen. It zooms and fades the activity's content as the drag
 * moves, then either finishes the activity or restores the views when the drag ends.
 * onDragProgress grows from the scaleX and scaleY that onDragStart sets, so the calls are expected
 * in start, progress, end order. baseScaleX and baseScaleY are the rest scale restored after a
 * short drag.
 */
package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.lockscreen.view.LockScreenUnlockWidget;
import com.baidu.titan.runtime.Interceptable;

public class SwipeListener implements LockScreenUnlockWidget.UnlockListener {
    public static Interceptable $ic;
    public final LockScreenActivity activity;
    public float baseScaleX;
    public float baseScaleY;
    public float scaleX;
    public float scaleY;

    public SwipeListener(LockScreenActivity activity) {
        this.activity = activity;
        this.baseScaleX = 1.0f;
        this.baseScaleY = 1.0f;
    }

    @Override
    public void onDragStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29524, this) == null) {
            // With the base of 1.0, the drag starts at scale 1.04, reached over 80 ms. Meanwhile
            // the mask fades to alpha 0.2, and its listener pauses the current video.
            this.scaleX = this.baseScaleX * 1.04f;
            this.scaleY = this.baseScaleY * 1.04f;
            this.activity.animateScale(this.scaleX, this.scaleY, 80);
            this.activity.unlockMaskView.animate().alpha(0.2f).setDuration(80L).setListener(new ScaleAnimatorListener(this));
        }
    }

    @Override
    public void onDragProgress(float progress) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = progress;
            if (interceptable.invokeCommon(29525, this, args) != null) {
                return;
            }
        }
        // Alpha falls linearly with progress, and scale grows by 0.3 per unit of progress. For
        // example, progress 0.5 gives alpha 0.5 and scale 1.04 + 0.15 = 1.19 for the pager, status
        // view, notice layout and bar layout.
        int childCount = this.activity.viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.activity.viewPager.getChildAt(i).setAlpha(1.0f - progress);
        }
        this.activity.statusView.setAlpha(1.0f - progress);
        this.activity.barLayout.setAlpha(1.0f - progress);
        this.activity.noticeLayout.setAlpha(1.0f - progress);
        float endScaleX = this.scaleX + (progress * 0.3f);
        float endScaleY = this.scaleY + (progress * 0.3f);
        this.activity.viewPager.setScaleX(endScaleX);
        this.activity.viewPager.setScaleY(endScaleY);
        this.activity.statusView.setScaleX(endScaleX);
        this.activity.statusView.setScaleY(endScaleY);
        this.activity.noticeLayout.setScaleX(endScaleX);
        this.activity.noticeLayout.setScaleY(endScaleY);
        this.activity.barLayout.setScaleX(endScaleX);
        this.activity.barLayout.setScaleY(endScaleY);
    }

    @Override
    public void onDragEnd(float progress) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = progress;
            if (interceptable.invokeCommon(29526, this, args) != null) {
                return;
            }
        }
        // Only a drag past 0.2 unlocks: 0.25 finishes the activity. At 0.2 or less, the content
        // animates back to the base scale over 80 ms, the mask clears and the page alphas reset to
        // 1.
        if (progress > 0.2d) {
            this.activity.finish();
            return;
        }
        this.activity.resetViewAlpha();
        this.activity.animateScale(this.baseScaleX, this.baseScaleY, 80);
        this.activity.unlockMaskView.animate().alpha(0.0f).setDuration(80L).setListener(new UnlockAnimatorListener(this));
        int childCount = this.activity.viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.activity.viewPager.getChildAt(i).setAlpha(1.0f);
        }
    }
}
