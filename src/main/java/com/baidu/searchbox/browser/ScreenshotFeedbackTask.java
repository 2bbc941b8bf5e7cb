/*
 * Opens the FAQ screen for a source code along with a screenshot of the current activity's content
 * view, sent as a scaled Base64 image. FeedbackTask posts this task to the WebView when the tab is
 * myfeed.
 */
package com.baidu.searchbox.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import com.baidu.searchbox.feedback.FeedbackHelper;
import com.baidu.searchbox.plugins.utils.BitmapBase64Utils;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class ScreenshotFeedbackTask implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final FeedbackTask owner;
    public final String source;

    public ScreenshotFeedbackTask(FeedbackTask feedbackTask, String source) {
        this.owner = feedbackTask;
        this.source = source;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41757, this) == null) {
            Window window;
            View contentView;
            Bitmap captureViewSnapshot;
            String str;
            // Every step of this chain has to succeed: the interface's activity, its window, the
            // android.R.id.content view and a non-null snapshot. If any of them is missing, str is
            // null and the FAQ opens without an image.
            if (this.owner.jsInterface.mActivity != null && this.owner.jsInterface.mActivity instanceof Activity
                    && (window = ((Activity) this.owner.jsInterface.mActivity).getWindow()) != null
                    && (contentView = window.findViewById(android.R.id.content)) != null
                    && (captureViewSnapshot = Utility.captureViewSnapshot(contentView)) != null) {
                str = BitmapBase64Utils.encodeScaledBitmap(captureViewSnapshot, 131072L);
            } else {
                str = null;
            }
            FeedbackHelper.openFaq(this.source, str);
        }
    }
}
