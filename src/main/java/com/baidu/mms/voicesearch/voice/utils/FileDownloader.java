/*
 * Downloads a URL's bytes through the shared HTTP client and saves them into a directory,
 * reporting to a StringCallback. downloadFile and downloadTaggedFile check the URL, build a
 * request and enqueue it with a callback object. saveFileFromBytes writes the bytes to disk and
 * posts the success or error to the main looper. Errors found before enqueueing are reported right
 * away on the caller's thread. FileDownloaderCallback turns the callback into a single onFinished
 * call with the application context and the target File.
 */
package com.baidu.mms.voicesearch.voice.utils;

import android.content.Context;
import android.text.TextUtils;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.HttpClientManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.StringCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.voice.common.FileUtil;

import java.io.File;

import okhttp3.Request;

public class FileDownloader {

    /**
     * Told once the tagged download is saved, or failed, with the file it was saved to.
     */
    public abstract static class FileDownloaderCallback implements StringCallback {
        /**
         * These are set only by downloadTaggedFile. onSuccess builds the target File from them, so
         * the callback should go through that method.
         */
        private String dirPath;
        private String fileName;

        public abstract void onFinished(Context context, String url, String fileName, boolean isSuccess, File targetFile);

        @Override
        public void onSuccess(String url) {
            // The reported File is dirPath joined with fileName, not whatever path
            // saveFileFromBytes derived.
            onFinished(VoiceSearchManager.getApplicationContext(), url, fileName, true, new File(dirPath, fileName));
        }

        @Override
        public void onError(Exception exception) {
            // On failure both url and targetFile are null; only fileName is kept.
            onFinished(VoiceSearchManager.getApplicationContext(), null, fileName, false, null);
        }
    }

    /**
     * Posting through the main looper means callers of saveFileFromBytes receive results on the
     * main thread, whatever thread did the write.
     */
    private static final void reportError(Exception e, StringCallback callback) {
        TaskDispatcher.getSharedInstance().addToMainLooper(new ErrorNotifyTask(callback, e));
    }

    private static final void reportSuccess(String url, StringCallback callback) {
        TaskDispatcher.getSharedInstance().addToMainLooper(new SuccessNotifyTask(callback, url));
    }

    /**
     * An empty or null url fails at once, without a request. If building the request throws, for
     * example on a malformed URL, the cause is replaced by a generic exception.
     */
    public static final void downloadFile(String url, String dirPath, String fileName, StringCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (null != callback) {
                callback.onError(new Exception("downLoad error:" + "url or requestQueue is empty"));
            }
        } else {
            try {
                Request request = new Request.Builder()
                        .url(url)
                        .build();

                HttpClientManager.getInstance().enqueueBytes(request, new FileDownloadCallback(callback, url, dirPath, fileName));

            } catch (Exception e) {
                if (null != callback) {
                    callback.onError(new Exception("downLoad error"));
                }
            }
        }
    }


    public static final void downloadTaggedFile(String tag, String url, String dirPath, String fileName, StringCallback callback) {
        // The fields are filled before the URL check, so even the early error path reports the
        // intended fileName.
        if (callback instanceof FileDownloaderCallback) {
            ((FileDownloaderCallback) callback).dirPath = dirPath;
            ((FileDownloaderCallback) callback).fileName = fileName;
        }
        if (TextUtils.isEmpty(url)) {
            if (null != callback) {
                callback.onError(new Exception("downLoad error:" + "url or requestQueue is empty"));
            }
        } else {
            try {
                Request request = new Request.Builder()
                        .url(url)
                        .tag(tag)
                        .build();

                // Unlike downloadFile, the response is handled by TaggedFileDownloadCallback, and the
                // request carries the given tag.
                HttpClientManager.getInstance().enqueueBytes(request, new TaggedFileDownloadCallback(callback, url, dirPath, fileName));

            } catch (Exception e) {
                if (null != callback) {
                    callback.onError(new Exception("downLoad error"));
                }
            }
        }
    }


    public static final void saveFileFromBytes(String url, String fileName, String dirPath, byte[] bytes, StringCallback callback) {
        try {

            // With no name given, one is derived from the URL. If that is also empty and a
            // callback exists, the method reports an error and stops.
            if (TextUtils.isEmpty(fileName)) {
                fileName = FileUtil.getCertainFileNameWithSuffixFromUrl(url);
            }

            if (TextUtils.isEmpty(fileName) && null != callback) {
                reportError(new Exception("download error : fileName == null"), callback);
                return;
            }

            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                // The result of mkdirs is not used; the second exists check decides whether
                // creation worked.
                dirFile.mkdirs();
            }

            if (!dirFile.exists() && null != callback) {
                reportError(new Exception("download error: dirFile not exists! dirFile =" + dirFile.getAbsolutePath()), callback);
                return;
            }

            // A null return from getFileFromBytes is treated as a failed write.
            final File file = FileUtil.getFileFromBytes(bytes, FileUtil.getCertainPathWithDirAndFileName(dirPath, fileName));
            if (null != file) {
                reportSuccess(url, callback);
            } else {
                reportError(new Exception("download error : file  == null"), callback);
            }

        } catch (Exception e) {
            // Any exception from the steps above is logged and reported on the main looper.
            e.printStackTrace();
            reportError(e, callback);
        }
    }
}
