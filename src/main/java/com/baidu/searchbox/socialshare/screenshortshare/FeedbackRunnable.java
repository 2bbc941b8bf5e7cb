/*
 * Runs the feedback step once the screenshot layer has been told to close: it passes the
 * activity's full-size decoded screenshot, which may be null, to sendFeedback.
 */
package com.baidu.searchbox.socialshare.screenshortshare;

public class FeedbackRunnable implements Runnable {
    public final ShareClickHandler handler;

    public FeedbackRunnable(ShareClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.sendFeedback(SystemScreenshotShareActivity.getShareBitmap(this.handler.activity));
    }
}
