/*
 * Reads the chat cache size from BIMManager, formats it for display, stores the raw byte count in
 * the shared size model and posts ImCacheSizeUiUpdater with the text.
 */
package com.baidu.searchbox;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.searchbox.util.Utility;

public class ImCacheSizeTask implements Runnable {

    public final StorageCacheManager cleaner;

    public ImCacheSizeTask(StorageCacheManager cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        String size = StorageCacheManager.formatSize(BIMManager.getCacheSize());
        StorageCacheManager.getModel(cleaner).setImDataSize(BIMManager.getCacheSize());
        Utility.runOnUiThread(new ImCacheSizeUiUpdater(this, size));
    }

}
