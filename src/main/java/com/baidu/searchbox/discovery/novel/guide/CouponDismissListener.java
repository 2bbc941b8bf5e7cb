/*
 * Finishes the guide activity whenever the coupon dialog is dismissed, so closing the dialog by
 * any route also closes its host.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.content.DialogInterface;

public class CouponDismissListener implements DialogInterface.OnDismissListener {
    public final NovelFloatGuideActivity activity;

    public CouponDismissListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
