/*
 * Forwards NovelPayManager results to the pay preview. A confirm status is passed unchanged to
 * accessPostThemeMode, and any purchase failure goes to accessPostRefreshView.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

public class PayManagerCallbackAdapter implements NovelPayManager.PayResultCallback {
    public final PayPreviewManager view;

    public PayManagerCallbackAdapter(PayPreviewManager view) {
        this.view = view;
    }

    @Override
    public void onConfirmStatus(int buyStatus) {
        PayPreviewManager.accessPostThemeMode(view, buyStatus);
    }

    @Override
    public void onBuyFailed() {
        PayPreviewManager.accessPostRefreshView(view);
    }
}
