package com.baidu.searchbox.qrcode.ui.widget;

public class SnapToItemRunnable implements Runnable {

    public final BarcodeToolBarTouchListener touchListener;
    public final float touchX;

    public SnapToItemRunnable(BarcodeToolBarTouchListener touchListener, float touchX) {
        this.touchListener = touchListener;
        this.touchX = touchX;
    }

    /**
     * The snap happens only when b differs from the current item and the release x lies within
     * half of e from d. For example, with e at 200 and touchX at 350, d must be strictly between
     * 250 and 450.
     */
    @Override
    public void run() {
        if (BarcodeToolBar.b(touchListener.toolBar) != BarcodeToolBar.c(touchListener.toolBar).getCurrentItem()) {

            if (Math.abs(BarcodeToolBar.d(touchListener.toolBar) - touchX) < BarcodeToolBar.e(touchListener.toolBar) / 2.0F) {
                BarcodeToolBar.c(touchListener.toolBar).setCurrentItem(BarcodeToolBar.b(touchListener.toolBar));
            }
        }
    }

}
