/*
 * Background job that renders a Picture into a bitmap and passes it to the controller's
 * updateSnapshot for captureIndex. It raises its own thread priority and times the conversion. If
 * the conversion takes more than 400 ms, it passes null with flags 0 instead of the bitmap with
 * captureFlags.
 */
package com.baidu.browser.sailor.feature.webViewpager;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Process;

import com.baidu.browser.core.util.BdLog;

public class PictureCaptureTask implements Runnable {

    public final WebViewPagerController controller;
    public final int captureIndex;
    public final int captureFlags;
    public final Picture picture;

    public PictureCaptureTask(WebViewPagerController aController, Picture aPicture, int aCaptureIndex,
            int aCaptureFlags) {
        controller = aController;
        picture = aPicture;
        captureIndex = aCaptureIndex;
        captureFlags = aCaptureFlags;
    }

    @Override
    public void run() {
        long begin = System.currentTimeMillis();
        // A negative value raises this thread's priority above the default of 0, so the conversion
        // competes better for the CPU.
        Process.setThreadPriority(-4);

        Bitmap bitmap = PictureUtils.pictureToBitmap(picture);
        long end = System.currentTimeMillis();
        BdLog.d(WebViewPagerFeature.TAG, " picture consume = " + (end - begin));
        // 转换耗时过长时丢弃结果
        if (end - begin > 400L) {
            bitmap.recycle();
            bitmap = null;
            controller.updateSnapshot(bitmap, captureIndex, 0);
        } else {
            controller.updateSnapshot(bitmap, captureIndex, captureFlags);
        }
    }
}
