/*
 * Runnable that shows the ad-block failure toast, using the application context of the callback's
 * web view.
 */
package com.baidu.browser.abblock;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class AdBlockFailureTask implements Runnable {

    public final AdBlockSaveResultCallback callback;

    public AdBlockFailureTask(AdBlockSaveResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The callback and its webView must be non-null when this runs.
        ToastBuilder.makeText(callback.webView.getContext().getApplicationContext(),
                R.string.ad_block_failure_toast).show();
    }
}
