/*
 * Tells the blur task's callback, when one is set, that blurring failed by passing it a null
 * bitmap.
 */
package com.baidu.searchbox.theme;

public class BlurFailureNotifier implements Runnable {
        public final ThemeBlurTask task;

        public BlurFailureNotifier(ThemeBlurTask blurTask) {
            task = blurTask;
        }

        @Override
        public void run() {
            if (task.callback != null) {
                task.callback.onBitmapReady(null);
            }
        }
    }
