/*
 * Downsamples a drawable's bitmap to one eighth of its size, blurs it into the manager's shared
 * blur cache, posts a success or failure notifier to the UI thread, then writes the blurred bitmap
 * as a PNG file named by the key. The whole run holds the manager's blur-cache lock, so the key,
 * the bitmap and the file write of one task do not interleave with another task's run.
 */
package com.baidu.searchbox.theme;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.home.StackBlur;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ThemeBlurTask implements Runnable {
        public final ThemeDataManager manager;
        public final Drawable drawable;
        public final String key;
        public final ThemeDataManager.BitmapCallback callback;
        public final String cacheDir;

        public ThemeBlurTask(ThemeDataManager manager, Drawable source, String key,
                             ThemeDataManager.BitmapCallback callback, String cacheDir) {
            this.manager = manager;
            drawable = source;
            this.key = key;
            this.callback = callback;
            this.cacheDir = cacheDir;
        }

        @Override
        public void run() {
            synchronized (manager.mBlurCacheLock) {
                // Set once success is posted, so a later exception, such as one while writing the
                // file, does not also post a failure notifier.
                boolean notified = false;
                try {
                    // The drawable must be a BitmapDrawable. Any other type throws
                    // ClassCastException, which is caught below, and the failure is then
                    // reported to the callback.
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap == null) {
                        Utility.runOnUiThread(new BlurFailureNotifier(this));
                        return;
                    }
                    int outWidth = bitmap.getWidth();
                    int outHeight = bitmap.getHeight();
                    // Example: a 1080x1920 bitmap gives 135x240, and the even rounding below makes
                    // it 134x240; a side under 8 pixels gives 0.
                    int sampleWidth = outWidth / 8;
                    int sampleHeight = outHeight / 8;
                    // 采样尺寸取偶数
                    sampleWidth -= sampleWidth % 2;
                    sampleHeight -= sampleHeight % 2;

                    bitmap = Utility.getSizedBitmap(bitmap, sampleWidth, sampleHeight);

                    // With no cache entry the blurred bitmap is dropped, yet success is still
                    // posted and no image data goes to the file.
                    if (manager.mBlurCache != null) {
                        manager.mBlurCache.cacheKey = key;
                        manager.mBlurCache.cacheBitmap =
                                StackBlur.blur(AppContextHolder.getAppContext(), bitmap);
                    }

                    // Success is posted before the file write, so the callback may run while the
                    // PNG is still being written.
                    Runnable callback = new BlurSuccessNotifier(this);
                    Utility.runOnUiThread(callback);
                    notified = true;

                    if (!TextUtils.isEmpty(key)) {
                        // The path is cacheDir joined directly to the key, so cacheDir needs its
                        // own trailing separator.
                        File file = new File(cacheDir + key + ".blur");
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(file);
                            // The file is opened before this check, so it is created even when
                            // nothing is compressed into it.
                            if (manager.mBlurCache != null
                                    && manager.mBlurCache.cacheBitmap != null
                                    && !manager.mBlurCache.cacheBitmap.isRecycled()) {
                                manager.mBlurCache.cacheBitmap
                                        .compress(Bitmap.CompressFormat.PNG, 100, out);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            Utility.closeSafely(out);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!notified) {
                        Utility.runOnUiThread(new BlurFailureNotifier(this));
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
    }
