/*
 * Finishes a confirmed recharge on the UI thread. It removes the loading view, shows a success
 * toast, marks the payment succeeded, cancels any pending retry check and logs the success. It
 * then either closes the page with a result or reloads the product list, depending on the
 * activity's auto-close setting.
 */
package com.baidu.searchbox.comic;

import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.utils.ComicHelper;

/** success task, execute running on UI thread */
public class RechargeSuccessTask implements Runnable {

    public final CheckOrderCallback checkCallback;

    public RechargeSuccessTask(CheckOrderCallback callback) {
        this.checkCallback = callback;
    }

    @Override
    public void run() {
        LoadingViewUtils.removeLoadingView(ComicRechargeActivity.getRootLayout(checkCallback.activity));
        ComicHelper.showToast(checkCallback.activity, R.string.comic_recharge_success);
        // Or-ing with true sets the flag to true whatever it held before.
        ComicRechargeActivity.setPaySucceeded(checkCallback.activity,
            ComicRechargeActivity.isPaySucceeded(checkCallback.activity) | true);
        // clear retry tasks
        if (ComicRechargeActivity.getRetryHandler(checkCallback.activity) != null) {
            // Removing the retry runnable and clearing the handler keeps a scheduled re-check from
            // firing after success; the null check lets a later run skip this step.
            ComicRechargeActivity.getRetryHandler(checkCallback.activity)
                .removeCallbacks(ComicRechargeActivity.getRetryRunnable(checkCallback.activity));
            ComicRechargeActivity.setRetryHandler(checkCallback.activity, null);
        }
        checkCallback.activity.logClick("success");
        // auto close page if expected
        if (ComicRechargeActivity.isAutoClose(checkCallback.activity)) {
            ComicRechargeActivity.finishWithResultFromActivity(checkCallback.activity);
        } else {
            // request products again
            ComicRechargeActivity.requestProducts(checkCallback.activity);
        }
    }
}
