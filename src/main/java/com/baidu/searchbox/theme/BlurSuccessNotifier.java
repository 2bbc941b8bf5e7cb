/*
 * Hands the blurred bitmap from the manager's shared blur cache to the task's callback, if one is
 * set. ThemeBlurTask posts this to the UI thread once the cache has been filled.
 */
package com.baidu.searchbox.theme;

public class BlurSuccessNotifier implements Runnable {
        public final ThemeBlurTask task;

        public BlurSuccessNotifier(ThemeBlurTask blurTask) {
            task = blurTask;
        }

        @Override
        public void run() {
            if (task.callback != null) {
                // Reports null instead when the cache object is missing, holds no bitmap, or its
                // bitmap has already been recycled.
                if (task.manager.mBlurCache != null
                        && task.manager.mBlurCache.cacheBitmap != null
                        && !task.manager.mBlurCache.cacheBitmap.isRecycled()) {
                    task.callback.onBitmapReady(task.manager.mBlurCache.cacheBitmap);
                } else {
                    task.callback.onBitmapReady(null);
                }
            }
        }
    }
