/*
 * Runnable that closes the loading dialog of its CapiVideoJSInterface when run, so the dismissal
 * can be posted or scheduled like any task.
 */
package com.baidu.searchbox.video.webjs;

public class DismissLoadingTask implements Runnable {
    public final CapiVideoJSInterface jsInterface;

    public DismissLoadingTask(CapiVideoJSInterface obj) {
        this.jsInterface = obj;
    }

    @Override
    public void run() {
        jsInterface.dismissLoadingDialog();
    }
}
