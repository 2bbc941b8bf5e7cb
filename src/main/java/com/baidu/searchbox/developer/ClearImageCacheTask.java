/*
 * Clears the Fresco image pipeline caches and, when external storage is writable, deletes the
 * on-disk img_cache folder under the external storage root. It then reports completion: if the
 * provider's context is an Activity, a toast task is posted to its UI thread; otherwise only a
 * debug log line is written.
 */
package com.baidu.searchbox.developer;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.Utility;

import java.io.File;

public class ClearImageCacheTask implements Runnable {
    public final DevelopInfoProvider provider;

    public ClearImageCacheTask(DevelopInfoProvider provider) {
        this.provider = provider;
    }

    @Override // java.lang.Runnable
    public void run() {
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearCaches();
        // bismiColor is 1 when external storage is writable and 0 otherwise, so the deletion below
        // runs only in the writable case.
        int bismiColor = Utility.isExternalStorageWriteable() ? 1 : 0;
        if (bismiColor != 0) {
            File externalFileDir = Environment.getExternalStorageDirectory();
            FileUtils2.deleteFile(new File(externalFileDir, "baidu/searchbox/img_cache"));
        }
        if (DevelopInfoProvider.getContextOf(provider) instanceof Activity) {
            ((Activity) DevelopInfoProvider.getContextOf(provider)).runOnUiThread(new ClearImageCacheToastTask(this));
        } else {
            Log.d("DebugBasicOpTab", "成功清除缓存图片");
        }
    }
}
