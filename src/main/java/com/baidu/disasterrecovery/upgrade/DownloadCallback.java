/*
 * Saves the body of a successful HTTP download to the file dsdownload/patch under the app's files
 * directory, then hands that file to UpdateManager.onPatchDownloaded; UpdateManager.downloadPatch
 * creates one of these per request. Failures at any stage are only logged, so the manager is told
 * only when the whole body was written.
 */
package com.baidu.disasterrecovery.upgrade;

import android.util.Log;

import com.baidu.searchbox.http.callback.DefaultResponseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public class DownloadCallback extends DefaultResponseCallback {
    public final UpdateManager manager;

    public DownloadCallback(UpdateManager manager) {
        this.manager = manager;
    }
    @Override
    public void onSuccess(Response response, int statusCode) {
        saveResponse(response, statusCode);
    }
    /**
     * Copies the body in 2048-byte chunks until read returns -1, overwriting any earlier patch
     * file rather than appending to it. A null body or any I/O error falls into the generic catch,
     * so onPatchDownloaded is skipped.
     */
    public void saveResponse(Response response, int statusCode) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        byte[] buffer = new byte[2048];
        int length;
        try {
            inputStream = response.body().byteStream();
            File dirs = new File(UpdateManager.getContext(manager).getFilesDir() + "/dsdownload");
            if (!dirs.exists()) {
                // mkdir creates only the last path level and its result is not checked, so a
                // failure surfaces as an exception from the FileOutputStream below.
                dirs.mkdir();
            }
            File tempFile = new File(dirs, "patch");
            outputStream = new FileOutputStream(tempFile);
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            // Runs after the flush but before the finally block closes both streams.
            UpdateManager.onPatchDownloaded(manager, tempFile);
        } catch (Exception e) {
            Log.d("UpdateManager", "download file excetpion:" + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Log.d("UpdateManager", "close fail:" + e.getMessage());
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    Log.d("UpdateManager", "close fail:" + e.getMessage());
                }
            }
        }
    }
    @Override
    public void onFail(Exception e) {
        Log.d("UpdateManager", "download file excetpion:" + e);
    }
}
