/*
 * Passes a close request from the scheme-dispatch close module on to the wallet browser activity's
 * doCloseWindow.
 */
package com.baidu.searchbox.wallet;

import com.baidu.searchbox.schemedispatch.united.module.close.OnCloseListener;

public class WalletBrowserCloseListener implements OnCloseListener {
    public final WalletBrowserActivity activity;

    public WalletBrowserCloseListener(WalletBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        this.activity.doCloseWindow();
    }
}
