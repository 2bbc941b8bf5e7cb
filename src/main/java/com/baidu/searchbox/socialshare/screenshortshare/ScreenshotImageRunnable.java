/*
 * Deferred task that shows the screenshot file at imagePath in the activity's share view; onCreate
 * posts it so that setImageView runs later instead of during onCreate itself.
 */
package com.baidu.searchbox.socialshare.screenshortshare;

public class ScreenshotImageRunnable implements Runnable {
    public final SystemScreenshotShareActivity activity;
    public final String imagePath;

    public ScreenshotImageRunnable(SystemScreenshotShareActivity activity,final String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        SystemScreenshotShareActivity.getShareView(this.activity).setImageView(this.imagePath);        
    }
}
