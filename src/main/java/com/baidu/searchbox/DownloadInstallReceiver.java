/*
 * Reacts to a download-finished broadcast by reading the row that the intent's data URI points at,
 * and installs the file when that row reports a successful completion. If the download matches the
 * update manager's current record and the file is still on disk, the manager's own install is
 * used. Otherwise the stored record decides: with no MD5 the APK is installed at once and the
 * record is cleared, and with an MD5 a background task gets this receiver, the path and the hash.
 * A failed status only shows the update-failed toast.
 */
package com.baidu.searchbox;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.downloads.Downloads;
import com.baidu.searchbox.update.UpdateDownloadManager;
import com.baidu.searchbox.update.UpdateInstaller;
import com.baidu.searchbox.update.UpdateStatistics;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

public class DownloadInstallReceiver extends OpenDownloadReceiver {
    /**
     * When this static is set and its call returns non-null, each method below skips its own body
     * and uses that result instead.
     */
    public static Interceptable $ic;

    // Lets other classes of this package reach the private installer.
    public static void callInstallApk(DownloadInstallReceiver receiver, Context context, String str) {
        receiver.installApk(context, str);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        // The superclass handling runs first and the install logic after it; both are skipped when
        // $ic handles the call.
        if (interceptable == null || interceptable.invokeLL(35218, this, context, intent) == null) {
            super.onReceive(context, intent);
            Context applicationContext = context.getApplicationContext();
            ContentResolver contentResolver = context.getContentResolver();
            Uri data = intent.getData();
            if (data != null) {
                Cursor cursor = null;
                try {
                    // Only the path and status columns are read. When the cursor is null or empty,
                    // the path stays null and the status stays 0, and that 0 then goes through the
                    // Downloads status checks below.
                    cursor = contentResolver.query(data, new String[]{"_id", "_data", "mimetype", "status"}, null, null, null);
                    String str = null;
                    int i = 0;
                    if (cursor != null && cursor.moveToFirst()) {
                        str = cursor.getString(cursor.getColumnIndex("_data"));
                        i = cursor.getInt(cursor.getColumnIndex("status"));
                    }
                    // Both checks must pass before anything is installed. An error status shows
                    // the failure toast, and any other status, such as a download still running,
                    // does nothing.
                    if (Downloads.isStatusCompleted(i) && Downloads.isStatusSuccess(i)) {
                        StatisticsHelper.onEvent(context, "011910");
                        UpdateStatistics.reportDownloaded("normal");
                        UpdateDownloadManager.DownloadInfo downloadInfo = UpdateDownloadManager.getInstance(context).getCurrentDownloadInfo();
                        // The manager's own install path is taken only when the URI matches its
                        // current download and the file exists; the return skips the stored-record
                        // fallback and a second install report.
                        if (str != null && UpdateDownloadManager.getInstance(context).isMatchedDownload(data, downloadInfo)) {
                            File file = new File(str);
                            if (file.exists()) {
                                // ContentUris.parseId takes the trailing numeric path segment as
                                // the download id, so a URI ending in /42 gives 42.
                                UpdateDownloadManager.getInstance(context).installDownloadedFile(ContentUris.parseId(data), file, downloadInfo);
                                UpdateStatistics.reportInstalled("normal");
                                return;
                            }
                        }
                        UpdateDownloadManager.DownloadInfo storedInfo = UpdateDownloadManager.getInstance(context).getStoredDownloadInfo();
                        if (storedInfo != null) {
                            String md5 = storedInfo.getMd5();
                            // Without a hash the file is installed unchecked and the stored record
                            // is cleared right away; with a hash the check and install run on the
                            // task executor under the given name, off the broadcast thread.
                            if (md5 == null) {
                                installApk(applicationContext, str);
                                UpdateDownloadManager.getInstance(context).clearDownloadInfo();
                                UpdateStatistics.reportInstalled("normal");
                            } else {
                                TaskExecutor.execute(new ApkMd5VerifyTask(this, str, md5), "CheckMD5InstallAPK");
                            }
                        }
                    } else if (Downloads.isStatusError(i)) {
                        ToastBuilder.makeText(applicationContext, R.string.update_failed_message).setDuration(3).show();
                    }
                } catch (Exception e) {
                    if (AppContextHolder.DEBUG) {
                        e.printStackTrace();
                    }
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks that the path can be parsed as a Uri before passing it to UpdateInstaller; if parsing
     * throws, the update-failed toast is shown and nothing is installed.
     */
    private void installApk(Context context, String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(35217, this, context, str) == null) {
            try {
                Uri.parse(str);
            } catch (Exception e) {
                ToastBuilder.makeText(context.getApplicationContext(), R.string.update_failed_message).setDuration(3).show();
                return;
            }
            UpdateInstaller.installApk(context, str);
        }
    }
}
