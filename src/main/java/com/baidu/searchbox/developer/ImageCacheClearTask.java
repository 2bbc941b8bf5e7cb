/*
 * Clears Fresco's pipeline caches and, when external storage is writable, the external img_cache
 * folder, then posts ImageCacheClearToastTask to the given activity's UI thread. Unlike
 * ClearImageCacheTask it has no fallback when there is no Activity, so activity must be non-null.
 */
package com.baidu.searchbox.developer;

import android.app.Activity;
import android.os.Environment;

import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.Utility;

import java.io.File;

public class ImageCacheClearTask implements Runnable {
    public final InitClearCacheClickListener owner;
    public final Activity activity;

    public ImageCacheClearTask(InitClearCacheClickListener owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearCaches();
        if (Utility.isExternalStorageWriteable()) {
            FileUtils2.deleteFile(new File(Environment.getExternalStorageDirectory(), "baidu/searchbox/img_cache"));
        }
        this.activity.runOnUiThread(new ImageCacheClearToastTask(this));
    }
}
