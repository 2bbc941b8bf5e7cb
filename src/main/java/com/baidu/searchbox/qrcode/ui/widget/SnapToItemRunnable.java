package com.baidu.searchbox.qrcode.ui.widget;

public class SnapToItemRunnable implements Runnable {

    public final BarcodeToolBarTouchListener touchListener;
    public final float touchX;

    public SnapToItemRunnable(BarcodeToolBarTouchListener touchListener, float touchX) {
        this.touchListener = touchListener;
        this.touchX = touchX;
    }

    /**
     * The snap happens only when the target item differs from the current item and the release x
     * lies within half an item width of the press x. For example, with an item width of 200 and
     * touchX at 350, the press x must be strictly between 250 and 450.
     */
    @Override
    public void run() {
        if (touchListener.toolBar.targetItem != touchListener.toolBar.viewPager.getCurrentItem()) {

            if (Math.abs(touchListener.toolBar.downX - touchX) < touchListener.toolBar.itemWidth / 2.0F) {
                touchListener.toolBar.viewPager.setCurrentItem(touchListener.toolBar.targetItem);
            }
        }
    }

}
