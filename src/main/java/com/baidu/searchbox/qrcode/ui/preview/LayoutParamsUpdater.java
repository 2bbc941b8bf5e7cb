/*
 * Deferred task that, when run, copies the stored finderLayoutParams of a CategoryQRCodeFinderView
 * onto its qrLayoutView.
 */
package com.baidu.searchbox.qrcode.ui.preview;

public class LayoutParamsUpdater implements Runnable {
    public final CategoryQRCodeFinderView view;

    public LayoutParamsUpdater(CategoryQRCodeFinderView v) {
        this.view = v;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.view.qrLayoutView.setLayoutParams(this.view.finderLayoutParams);
    }
}
