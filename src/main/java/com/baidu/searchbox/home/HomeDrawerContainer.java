/*
 * Places a header view at the top and the drawer view below it, offset by the top drawer length.
 * As the container scrolls, it keeps the linked HomeBackground clipped to the band above the
 * drawer. setHeader must run before layout or scrolling, since getMaxDrawerLength reads the
 * header's measured height. setGlobalBG links the background whose visible band onScrollChanged
 * recomputes on each scroll. applyDragDamping scales drag deltas from the base DrawerContainer.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ui.UiCallback;
import com.baidu.searchbox.ui.DrawerContainer;

public class HomeDrawerContainer extends DrawerContainer {

    public View header;

    /**
     * Added to the maximum drawer length only while extraOffsetEnabled is true.
     */
    public int extraOffset = 0;
    public boolean extraOffsetEnabled = false;

    public HomeBackground globalBackground;
    public HomeDrawerContainer(Context context) {
        super(context);
    }

    public HomeDrawerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeDrawerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Checked before the children are placed; when it reports true, the view scrolls to
        // getTopDrawerLength() once layout is done.
        boolean adjustScroll = needUpdate(getMaxDrawerLength());
        final int childCount = getChildCount();
        // The drawer's top edge sits one top drawer length below the container top; children other
        // than header and drawer are not positioned here.
        int drawerMinTop = t + getTopDrawerLength();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            } else if (child == drawer) {
                View drawerView = (View) drawer;
                drawerView.layout(l, drawerMinTop,
                        l + drawerView.getMeasuredWidth(), drawerMinTop + drawerView.getMeasuredHeight());
            }
        }

        if (adjustScroll) {
            scrollTo(0, getTopDrawerLength());
        }
    }

    @Override
    public void setDrawer(UiCallback drawer) {
        super.setDrawer(drawer);
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public void setGlobalBG(HomeBackground background) {
        globalBackground = background;
    }

    public int getMaxDrawerLength() {
        // Example: width 1080 gives 1188; minus a header height of 800 this leaves 388. A negative
        // result clamps to 0.
        int diff = (int) (getMeasuredWidth() * 1.1f) - (header.getMeasuredHeight());
        if (diff < 0) {
            diff = 0;
        }

        if (extraOffsetEnabled) {
            return diff + extraOffset;
        } else {
            return diff;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Redraws on every scroll, but the background band is updated only when both header and
        // background have been set.
        invalidate();

        if (header != null && globalBackground != null) {

            int realHeadHeight = header.getMeasuredHeight();
            if (header instanceof HomeHeaderLayout) {
                // Removes the height of the sliding tab's root view, so the band covers only the
                // remaining header area.
                realHeadHeight -= (((HomeHeaderLayout) header).getSlidingTab()).getRootView().getMeasuredHeight();
            }
            if (AppContextHolder.DEBUG) {
                Log.d("onScrollChanged", "t = " + t + ", " + header.getMeasuredHeight() +
                        ", maxDrawerLenght = " + getMaxDrawerLength() + ", visibleHeight = " + realHeadHeight);
            }

            int maxDrawerLength = getMaxDrawerLength();

            int top = 0;
            // The bottom edge moves down as t shrinks: header 600, max length 388 and t 100 give
            // round(600.5 + 288) = 889.
            int bottom = Math.round(realHeadHeight + 0.5f + (maxDrawerLength - t));

            globalBackground.setVisibleRange(top, bottom);
            globalBackground.invalidate();
        }

    }

    // damp the drag delta the closer the drawer gets to its top position
    @Override
    protected float applyDragDamping(float y) {

        float delta = y;
        float dragPosition = 0;
        // p is 0 when scrollY equals the top drawer length and 1 at scrollY 0. A zero length skips
        // the division and leaves the delta unscaled.
        if (getTopDrawerLength() != 0) {
            dragPosition = (float) (getTopDrawerLength() - getScrollY()) / getTopDrawerLength();
        }
        float function = (8 - (7 * dragPosition * dragPosition * dragPosition));

        // The factor (8 - 7p³)/8 runs from 1 at p = 0 down to 1/8 at p = 1; p = 0.5 gives 7.125 /
        // 8 = 0.890625.
        float decay = function * 0.125F;

        delta = delta * decay;

        return delta;
    }
    /*
     ****************************************************************************
     * Start Overrides DrawerContainer
     ****************************************************************************
     */
    @Override
    public void onDrawerMoved(int deltaY, int drawerY) {
        // Delegates unchanged to DrawerContainer.
        super.onDrawerMoved(deltaY, drawerY);
    }
}
