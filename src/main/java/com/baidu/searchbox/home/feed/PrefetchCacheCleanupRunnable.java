/*
 * Runnable that deletes the "prefetch" entry under the activity's template path, built as the path
 * plus File.separator plus "prefetch", through FileUtils2.deleteFile.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.util.FileUtils2;

import java.io.File;

public class PrefetchCacheCleanupRunnable implements Runnable {
    public final FeedDetailActivity activity;

    public PrefetchCacheCleanupRunnable(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        FileUtils2.deleteFile(new File(this.activity.getTemplatePath() + File.separator + "prefetch"));
    }
}
