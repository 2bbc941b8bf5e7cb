/*
 * Background task that measures storage for a StorageProgressBar and shows the result.
 * doInBackground adds up available and total bytes over every mount point that StorageUtils
 * reports and returns them as {free, total}. onPostExecute turns that pair into text, a used-space
 * progress value and a bar style. Both onPostExecute and onCancelled set the bar's mRefreshing
 * flag back to false, so the bar is marked as no longer refreshing whichever way the task ends.
 */
package com.baidu.searchbox.ui;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Process;
import android.util.Log;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.StorageUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class StorageRefreshTask extends AsyncTask<Void, Integer, long[]> {
    public static Interceptable $ic;
    public final StorageProgressBar progressBar;
    public StorageRefreshTask(StorageProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    protected long[] doInBackground(Void... params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(7392, this, new Object[]{params, null});
            if (result != null) {
                return (long[]) result.objValue;
            }
        }
        // Lowers this worker thread's priority so the storage queries compete less with UI work.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        List<StorageUtils.MountPoint> mMountPoints = StorageUtils.getMountPoints();
        if (StorageProgressBar.DEBUG) {
            Log.d("StorageProgressBar", "start refreshStorageState");
        }

        long total = 0;
        long free = 0;
        // An empty mount-point list gives {0, 0}.
        for (StorageUtils.MountPoint mountPoint : mMountPoints) {
            free += StorageUtils.getAvailableSize(mountPoint.mPath);
            total += StorageUtils.getTotalSize(mountPoint.mPath);
        }
        // Index 0 holds free and index 1 holds total; onPostExecute reads them in that order.
        return new long[] { free, total };
    }

    @Override
    protected void onPostExecute(long[] result) {
        Interceptable interceptable = $ic;
        // A non-null hook result skips the UI update, and mRefreshing is then not reset here.
        if (interceptable != null && interceptable.invokeCommon(7397, this, new Object[]{result, null}) != null) {
            return;
        }
        if (StorageProgressBar.DEBUG) {
            Log.e("StorageProgressBar", "post update progress");
        }

        long free = result[0];
        long total = result[1];

        progressBar.mAvailableText = StorageUtils.formatSize(free);
        progressBar.mTotalText = StorageUtils.formatSize(total);

        Drawable progressDrawable;
        // Example: free 10 of total 100 gives 0.1, below 0.2, so the full style is used; free 30
        // of 100 gives 0.3, so the normal style is used. A total of 0 also picks the full style,
        // and the || skips the division in that case.
        if (total == 0 || ((double) free / (double) total < 0.2)) {
            // 当剩余存储空间小于20%时，使用 full 进度条样式
            progressDrawable = progressBar.getResources().getDrawable(R.drawable.storage_capcity_progress_full_drawable);
        } else {
            progressDrawable = progressBar.getResources().getDrawable(R.drawable.storage_capcity_progress_drawable);
        }
        // Used space is scaled to the bar's maximum: free 30, total 100 and max 100 give
        // (70/100)*100 = 70. With total 0 the float division yields NaN, which the int cast turns
        // into 0.
        int valueToSet = (int) (((float) (total - free) / total) * progressBar.getMax());
        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setProgress(valueToSet);
        // The flag is cleared last, after the bar already shows the new values.
        progressBar.mRefreshing = false;

    }

    @Override
    protected void onCancelled() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7393, this) != null) {
            return;
        }
        super.onCancelled();
        // A cancelled refresh leaves an empty bar rather than a partial value.
        progressBar.setProgress(0);

        if (StorageProgressBar.DEBUG) {
            Log.e("finished", "progress:" + progressBar.getProgress());
        }
        progressBar.mRefreshing = false;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(7395, this, new Object[]{values, null}) != null) {
            return;
        }
        super.onProgressUpdate(values);
        // A negative value switches the bar to the full style. Any other value moves the bar
        // forward by exactly one step, whatever the value is.
        if (values[0] < 0) {
            Drawable temp = progressBar.getResources().getDrawable(R.drawable.storage_capcity_progress_full_drawable);
            progressBar.setProgressDrawable(temp);
        } else {
            progressBar.incrementProgressBy(1);
        }
        if (StorageProgressBar.DEBUG) {
            Log.e("StorageProgressBar", "progress:" + values[0]);
        }
    }
}
