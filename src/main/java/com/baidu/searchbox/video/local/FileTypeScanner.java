/*
 * Walks a directory tree breadth-first on an AsyncTask worker thread and collects the paths of
 * files the filter accepts, skipping hidden entries and ignored prefixes. startScan stores the
 * filter, prefixes and callback in instance fields, cancels the current task and starts a new one.
 * The task is shared with scanFile through a ThreadLocal, so the walk can poll for cancellation.
 * The callback runs on the UI thread from onPostExecute or onCancelled and receives the shared
 * results list. That list can be partial if cancelled, and stays at its earlier value, which is
 * null before any walk, when the root is illegal.
 */
package com.baidu.searchbox.video.local;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Scan files recursively with specific extension filter.
 */
public final class FileTypeScanner {
    /**
     * isIgnoredPath compares these with exact equality, not as prefixes.
     */
    public static final String[] SELF_AND_PARENT_DIRS = {".", ".."};

    public enum ScanResultType {
        SUCCESS, CANCELLED, ROOT_PATH_ILLEGAL
    }

    public interface PathFilter {
        public boolean accept(String path);
    }

    public interface ScanCallback {
        public void onScanResult(ScanResultType resultType, List<String> results);
    }

    private class ScanTask extends AsyncTask<String, String, ScanResultType> {

        @Override
        protected ScanResultType doInBackground(String... scanPath) {
            return runScan(scanPath);
        }

        @Override
        protected void onCancelled(ScanResultType resultType) {
            notifyCancelled(resultType);
        }

        @Override
        protected void onPostExecute(ScanResultType resultType) {
            notifyResult(resultType);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            notifyProgress(values);
        }

        /**
         * Only the first argument is used as the root. The ThreadLocal entry lets isScanCancelled,
         * called on this same worker thread, find this task. The finally block removes it so a
         * reused pool thread does not keep a stale task.
         */
        protected ScanResultType runScan(String... scanPath) {
            runningTask.set(this);
            try {
                return scanFile(new File(scanPath[0]));
            } finally {
                runningTask.remove();
            }
        }

        /**
         * Always reports CANCELLED, whatever value doInBackground returned, together with any
         * paths gathered before the stop.
         */
        protected void notifyCancelled(final ScanResultType resultType) {
            if (callback != null) {
                callback.onScanResult(ScanResultType.CANCELLED, results);
            }
        }

        protected void notifyResult(final ScanResultType resultType) {
            if (callback != null) {
                callback.onScanResult(resultType, results);
            }
        }

        protected void notifyProgress(String... values) {
            super.onProgressUpdate(values);
        }
    }

    public ScanTask scanTask = null;
    public PathFilter filter = null;
    public String[] ignoredPrefixes = null;
    public List<String> results = null;
    public ScanCallback callback;

    /**
     * Set only inside runScan. On any other thread get() returns null, so isScanCancelled reports
     * false there.
     */
    private final ThreadLocal<ScanTask> runningTask = new ThreadLocal<ScanTask>();

    public void startScan(String rootPath,
            PathFilter theFilter,
            String[] ignorePrefixes,
            ScanCallback cb) {
        // Invalid arguments return silently: no task is started and the callback is never called.
        if (TextUtils.isEmpty(rootPath) || theFilter == null || cb == null) {
            return;
        }

        filter = theFilter;
        ignoredPrefixes = ignorePrefixes;
        callback = cb;
        // Cancelling happens before scanTask is replaced, because cancelScan can only reach the
        // task the field currently holds.
        cancelScan();
        scanTask = new ScanTask();
        scanTask.execute(rootPath);
    }

    public void cancelScan() {
        if (scanTask != null && !scanTask.isCancelled()) {
            scanTask.cancel(true);
        }
    }

    private ScanResultType scanFile(File rootFile) {
        if (!rootFile.exists() || rootFile.isFile()) {
            return ScanResultType.ROOT_PATH_ILLEGAL;
        }

        LinkedList<File> queue = new LinkedList<File>();
        // The list is created fresh for each walk, so paths from an earlier scan are not carried
        // over.
        results = new ArrayList<String>();
        queue.offer(rootFile);

        while (!queue.isEmpty()) {
            File file = queue.poll();

            // listFiles returns null for unreadable entries and for non-directories; the loop
            // condition below treats null as empty.
            File filesToScan[] = file.listFiles();

            // Cancellation is checked once per directory, after listing it, so a stop takes effect
            // between directories.
            if (isScanCancelled()) {
                return ScanResultType.CANCELLED;
            }

            for (int i = 0; filesToScan != null && i < filesToScan.length; i++) {
                File curFile = filesToScan[i];
                String curPath = curFile.getPath();

                // Hidden directories are never queued, so their whole subtree is skipped.
                if (isIgnoredPath(curPath) || curFile.isHidden()) {
                    continue;
                }

                if (curFile.isFile()) {
                    if (shouldInclude(curFile.getPath())) {
                        results.add(curPath);
                    }
                } else {
                    // Everything that is not a regular file is queued, including entries whose
                    // listing later comes back null.
                    queue.offer(curFile);
                }
            }
        }
        return ScanResultType.SUCCESS;
    }

    private boolean isScanCancelled() {
        ScanTask task = runningTask.get();
        return task != null && task.isCancelled();
    }

    private boolean isIgnoredPath(String path) {
        // Ignore "." and ".."
        for (String str : SELF_AND_PARENT_DIRS) {
            if (path.equals(str)) {
                return true;
            }
        }

        // Ignore custom path
        for (int i = 0 ; ignoredPrefixes != null && i < ignoredPrefixes.length; i++) {
            // This is a plain string prefix match. For example, the prefix "/a/b" also ignores
            // "/a/bc/x.mp4".
            if (path.startsWith(ignoredPrefixes[i])) {
                Log.d("FileTypeScanner", " ignore path: " + ignoredPrefixes[i]);
                return true;
            }
        }
        return false;
    }

    private boolean shouldInclude(String path) {
        // startScan rejects a null filter, so through that path the filter's accept() always
        // decides.
        return filter == null || filter.accept(path);
    }
}
