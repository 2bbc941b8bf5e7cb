/*
 * Runnable run after a successful ad-block save: it may reload the callback's web view, turns ad
 * blocking on through AdBlockManager, then shows a success toast.
 */
package com.baidu.browser.abblock;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class AdBlockSuccessTask implements Runnable {

    public final AdBlockSaveResultCallback callback;

    public AdBlockSuccessTask(AdBlockSaveResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The page reloads only when isWebViewAvailable returns false for this context.
        if(!BdActiveAdBlock.isWebViewAvailable(callback.webView.getContext())) {
            callback.webView.reload();
        }

        AdBlockManager.setAdBlockEnabled(callback.webView.getContext(), true, false);
        ToastBuilder.makeText(callback.webView.getContext().getApplicationContext(),
                R.string.ad_block_success_toast).show();
    }
}
