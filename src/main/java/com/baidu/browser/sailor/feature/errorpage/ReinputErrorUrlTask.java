/*
 * Runnable posted by BdJsErrorPagExt when the error type is type2; it calls onReinputErrorUrl on
 * the bridge's web view.
 */
package com.baidu.browser.sailor.feature.errorpage;

public class ReinputErrorUrlTask implements Runnable {
    public final BdJsErrorPagExt ext;

    public ReinputErrorUrlTask(BdJsErrorPagExt ext) {
        this.ext = ext;
    }

    @Override
    public void run() {
        ext.mSailorWebView.onReinputErrorUrl();
    }
}
