/*
 * Closes the screenshot share activity when run; the activity posts it with a delay as its
 * auto-close timer.
 */
package com.baidu.searchbox.socialshare.screenshortshare;

public class FinishActivityRunnable  implements Runnable {
    public final SystemScreenshotShareActivity activity;

    public FinishActivityRunnable(SystemScreenshotShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
