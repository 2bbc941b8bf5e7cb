/*
 * Re-enables the cancel-subscribe view; handleCancelResult posts this after every result,
 * including success and failure.
 */
package com.baidu.searchbox.push.set;

public class EnableButtonTask implements Runnable {
    public final ServiceSettingPage page;

    public EnableButtonTask(ServiceSettingPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.cancelSubscribeView.setEnabled(true);
    }
}
