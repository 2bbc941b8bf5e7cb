/*
 * Measures the downloaded-files size from DownloadClient, stores it in the shared size model and
 * posts a DownloadSizeUiUpdater to show it.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.util.Utility;

public class DownloadSizeTask implements Runnable {

    public final StorageCacheManager cleaner;
    public final Context context;

    public DownloadSizeTask(StorageCacheManager cleaner, Context context) {
        this.cleaner = cleaner;
        this.context = context;
    }

    @Override
    public void run() {
        long monitor = DownloadClient.getInstance(context, context.getPackageName()).getDownloadedSize();
        // Kept as the extra size, which updateTotalSize counts but updateSelectedSize never does.
        cleaner.getSizeModel().setExtraSize(monitor);
        Utility.runOnUiThread(new DownloadSizeUiUpdater(this, monitor));
    }

}
