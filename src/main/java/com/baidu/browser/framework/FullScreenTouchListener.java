/*
 * Handles dragging of the full-screen button, which can be pulled upward along an orbit; if it is
 * released high enough and close enough horizontally to its origin, the search box animation
 * starts, and otherwise it snaps back. A down event records the raw touch point. Each move event
 * lays the button out one step and re-bases the touch point. An up event picks the outcome and
 * resets state. Two flags remember which end of its travel the button has reached, so that moving
 * further past that end is refused.
 */
package com.baidu.browser.framework;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FullScreenTouchListener implements View.OnTouchListener {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    /**
     * Raw screen coordinates of the last point the button was moved from; they are rewritten on
     * down and after every accepted step.
     */
    public int downX;
    public int downY;
    public final BdFrameView frameView;
    /**
     * True once the button's bottom reaches the orbit top (origin bottom minus orbit height);
     * while set, further upward steps are blocked.
     */
    public boolean atOrbitPosition;
    /**
     * True once the button is back at its origin bottom; while set, further downward steps are
     * blocked.
     */
    public boolean atFullScreenPosition;

    public FullScreenTouchListener(BdFrameView frameView) {
        this.frameView = frameView;
        this.downX = 0;
        this.downY = 0;
        this.atOrbitPosition = false;
        this.atFullScreenPosition = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(8741, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                frameView.requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                // Negative when the button sits above its origin; e.g. origin bottom 1000, button
                // bottom 880 and orbit height 100 give -120, which is high enough.
                int offsetFromOrigin = v.getBottom() - frameView.mFullScreenBtnBottom;
                int offsetFromOriginX = v.getRight() - frameView.mFullScreenBtnRight;
                // Activation also needs the right edge to lie within mInvalidXForFullScreen of the
                // origin's right edge.
                if (offsetFromOrigin <= 0 && Math.abs(offsetFromOrigin) >= frameView.mFullScreenOrbitHeight
                        && Math.abs(offsetFromOriginX) < frameView.mInvalidXForFullScreen) {
                    frameView.showSearchboxAnim(true);
                } else {
                    // Otherwise the button is laid out again as a square of side
                    // mFullScreenBtnHeight, anchored at its origin right and bottom.
                    v.layout(frameView.mFullScreenBtnRight - frameView.mFullScreenBtnHeight,
                            frameView.mFullScreenBtnBottom - frameView.mFullScreenBtnHeight,
                            frameView.mFullScreenBtnRight,
                            frameView.mFullScreenBtnBottom);
                }
                // On every release, whichever outcome was chosen, the orbit is hidden and both end
                // flags are cleared.
                frameView.mFullScreenOrbit.setVisibility(View.INVISIBLE);
                atFullScreenPosition = false;
                atOrbitPosition = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the last accepted point rather than the first down,
                // because downX and downY are reset after each step.
                int offsetRawX = (int) event.getRawX() - downX;
                int offsetRawY = (int) event.getRawY() - downY;
                int btnLeft = v.getLeft() + offsetRawX;
                int btnTop = v.getTop() + offsetRawY;
                int btnRight = v.getRight() + offsetRawX;
                int btnBottom = v.getBottom() + offsetRawY;
                if (v.getBottom() < frameView.mFullScreenBtnBottom) {
                    // 显示圆环
                    frameView.mFullScreenOrbit.setVisibility(View.VISIBLE);
                } else if (v.getBottom() > frameView.mFullScreenBtnBottom) {
                    // 隐藏圆环
                    frameView.mFullScreenOrbit.setVisibility(View.INVISIBLE);
                }
                // A step is taken only when the vertical offset reaches mFullScreenMoveOffset, and
                // never downward at the origin or upward at the orbit top.
                if (offsetRawY != 0 && Math.abs(offsetRawY) >= frameView.mFullScreenMoveOffset
                        && (!atFullScreenPosition || offsetRawY <= 0)
                        && (!atOrbitPosition || offsetRawY >= 0)) {
                    atOrbitPosition = false;
                    atFullScreenPosition = false;
                    // Horizontal movement is discarded, so the button stays pinned to its origin
                    // column.
                    btnLeft = frameView.mFullScreenBtnRight - frameView.mFullScreenBtnHeight;
                    btnRight = frameView.mFullScreenBtnRight;
                    // This uses the position before the step; e.g. origin 1000 and current bottom
                    // 1010 give 10, which snaps the button back to the origin.
                    int distanceOffset = v.getBottom() - frameView.mFullScreenBtnBottom;
                    if (distanceOffset > 0) {
                        // 已经回正位置，不允许再继续前进
                        btnTop = frameView.mFullScreenBtnBottom - frameView.mFullScreenBtnHeight;
                        btnBottom = frameView.mFullScreenBtnBottom;
                    }
                    if (Math.abs(distanceOffset) > frameView.mFullScreenOrbitHeight) {
                        // 已经移动到最上方界定点，不再继续移动
                        btnBottom = frameView.mFullScreenBtnBottom - frameView.mFullScreenOrbitHeight;
                        btnTop = btnBottom - frameView.mFullScreenBtnHeight;
                    }
                    v.layout(btnLeft, btnTop, btnRight, btnBottom);
                    // Re-basing the touch point makes the next move relative to this step.
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    if (v.getBottom() == frameView.mFullScreenBtnBottom - frameView.mFullScreenOrbitHeight) {
                        // 已经移动到最上方界定点，不再继续移动
                        atOrbitPosition = true;
                    } else if (v.getBottom() == frameView.mFullScreenBtnBottom) {
                        // 已经回正位置，不允许再继续前进
                        atFullScreenPosition = true;
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, including
        // click detection, still runs.
        return false;
    }
}
