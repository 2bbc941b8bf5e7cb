/*
 * Shares touch state with the tool bar. It writes downX on press, and itemWidth and targetItem on
 * release, and a SnapToItemRunnable reads these after its delay.
 */
package com.baidu.searchbox.qrcode.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards every touch to the tool bar's pager, and on release schedules a
 * delayed snap to the item under the finger.
 */
public class BarcodeToolBarTouchListener implements View.OnTouchListener {

    public final BarcodeToolBar toolBar;

    public BarcodeToolBarTouchListener(BarcodeToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw x is in screen coordinates, the same space that getLocationOnScreen fills below.
        final float x = event.getRawX();
        event.getRawY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int[] screenLocationArray = new int[2];
            for (int i = 0; i < toolBar.adapter.getCount(); i++) {
                View pagerItem = (View) toolBar.adapter.getViewList().get(i);
                pagerItem.getLocationOnScreen(screenLocationArray);

                int pagerItemWidth = pagerItem.getWidth();
                // This is set on every pass, so after the loop itemWidth holds the last item's
                // width.
                toolBar.itemWidth = (float) pagerItemWidth;
                if (x > screenLocationArray[0] && x < screenLocationArray[0] + pagerItemWidth) {
                    // Each item's tag must be an Integer page index, because it becomes the pager
                    // target.
                    toolBar.targetItem = (Integer) pagerItem.getTag();

                    Runnable runnable = new SnapToItemRunnable(this, x);
                    toolBar.viewPager.postDelayed(runnable, 300);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            toolBar.downX = x;
        }
        // This runs for every action, including the release that scheduled a snap.
        return toolBar.viewPager.dispatchTouchEvent(event);
    }

}
