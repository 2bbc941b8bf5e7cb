/*
 * Waits for the display width to change after an orientation switch before applying the new
 * orientation to the content view. While the width still equals targetWidth and the pending count
 * is at most 5, it reposts itself with a delay argument of 100. Otherwise it applies
 * targetOrientation, resets the count and requests a delayed refresh.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.util.Utility;

public class OrientationRetryRunnable implements Runnable {
    public final ComicNativeReaderActivity activity;
    public final int targetWidth;
    public final int targetOrientation;

    public OrientationRetryRunnable(ComicNativeReaderActivity activity, int targetWidth, int targetOrientation) {
        this.activity = activity;
        this.targetWidth = targetWidth;
        this.targetOrientation = targetOrientation;
    }

    @Override
    public void run() {
        // Retry a few times while the display width is still unchanged
        if (DisplayUtils.getDisplayWidth(activity) == targetWidth
                && ComicNativeReaderActivity.getAndIncrementPendingCount(activity) <= 5) {
            Utility.runOnUiThread(this, 100);
        } else {
            ComicNativeReaderActivity.getContentView(activity).setOrientation(targetOrientation);
            // Reset to 0 so the next orientation change starts with a fresh retry count.
            ComicNativeReaderActivity.setPendingCount(activity, 0);
            ComicNativeReaderActivity.callRefreshDelayed(activity);
        }
    }
}
