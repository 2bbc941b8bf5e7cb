/*
 * Deletes the prefetch directory under the fragment's template path when run.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.util.FileUtils2;

import java.io.File;

public class DeletePrefetchRunnable implements Runnable {
    public final NewsDetailFragment fragment;

    public DeletePrefetchRunnable(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Builds the path as the template path, the platform separator, then "prefetch"; whatever
        // deleteFile does on a missing file applies here.
        String prefetch = this.fragment.getTemplatePath() + File.separator + "prefetch";
        FileUtils2.deleteFile(new File(prefetch));
    }
}
