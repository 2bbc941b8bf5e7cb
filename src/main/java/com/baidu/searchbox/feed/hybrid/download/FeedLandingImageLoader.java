/*
 * Downloads feed images over HTTP on background threads and records why a download failed in a
 * LoadResult, which can be sent as stat event 350. fetchImageAsync starts a DownloadTask. The task
 * marks the URL in pendingDownloads, passes a CacheStatusEvent to RxBus, and then calls
 * downloadLandingImage, downloadImage and fetchToStream in turn. fetchToStream makes a synchronous
 * GET with a User-Agent header and hands the response body stream to a CacheWriteTask.
 * writeTempFile copies a stream into a temp file named per thread inside the LandingDiskCache
 * directory. pendingDownloads is static state shared by all tasks.
 */
package com.baidu.searchbox.feed.hybrid.download;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.common.util.Closeables;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.util.UrlProcessor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utils to preload feed image
 */
public class FeedLandingImageLoader {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * Keyed by image URL in doInBackground, always with value 0 in this class; entries are removed
     * in onPostExecute and when writeTempFile cannot open its temp file for the same key.
     */
    public static ConcurrentHashMap<String, Integer> pendingDownloads = new ConcurrentHashMap<String, Integer>();

    /**
     * Called on the main thread from onPostExecute, even when the download failed, with the URL
     * (or null for an empty URL), the task's own key and the LoadResult filled during the
     * download.
     */
    public interface ResultCallback {
        void onResult(String result, String key, LoadResult loadResult);
    }

    /**
     * Returns the written temp file, or null when the key is empty, the stream is null or nothing
     * could be written.
     */
    public static File saveStream(Context context, String key, InputStream input, LoadResult loadResult, String from) {
        return writeTempFile(context, key, input, loadResult, from);
    }

    public static void downloadLandingImage(Context context, String imageUrl, LoadResult loadResult) {
         downloadLanding(context, imageUrl, loadResult);
    }

    /**
     * THREAD_POOL_EXECUTOR lets several downloads run in parallel instead of queuing on
     * AsyncTask's default serial executor.
     */
    public static void fetchImageAsync(Context context, String key, String imageUrl, ResultCallback callback, LoadResult loadResult) {
        new DownloadTask(context, key, callback, loadResult).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageUrl);
    }

    private static void downloadLanding(Context context, String imageUrl, LoadResult loadResult) {
        downloadImage(context, imageUrl, loadResult, "_landing");
    }

    /**
     * The boolean from fetchToStream is dropped here, so callers learn of a failure only through
     * the fields of loadResult.
     */
    public static void downloadImage(Context context, String imageUrl, LoadResult loadResult, String from) {
        Map<String, String> header = new HashMap<String, String>();
        header.put("User-Agent", UrlProcessor.getInstance(context).getUserAgent());
        fetchToStream(context, imageUrl, header, new CacheWriteTask(context, imageUrl, loadResult, from), loadResult, from);
    }

    /**
     * Returns true only when the server answers 200 and the processor reports success; every other
     * path returns false and, if loadResult is given, sets its type and, for some errors, subType.
     */
    private static boolean fetchToStream(Context context, String imageUrl, Map<String, String> headers,
                                          StreamProcessor cacheWriter, LoadResult loadResult, String from) {
        boolean success = false;
        // These checks return before loadResult is touched, so its from and imageUrl stay as they
        // were.
        if (cacheWriter == null || TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        if (loadResult != null) {
            loadResult.from = from;
            loadResult.imageUrl = imageUrl;
        }
        // The offline check applies only when loadResult is non-null; with a null loadResult the
        // request is sent anyway.
        if(!NetworkUtils.isNetworkConnected(context) && loadResult != null){
                loadResult.type = "1";
                loadResult.errmsg = "network is Not connect";
                return false;
            }
        InputStream inputStream = null;
        long start = System.currentTimeMillis();
        try {
            Response response = HttpManager.getDefault(FeedState.getAppContext())
                    .getRequest()
                    .headers(headers)
                    .url(imageUrl)
                    .build().executeSync();
            if (response != null) {
                final int status = response.code();
                // On a non-200 reply the body is never read, so it is closed here and the status
                // and headers are kept for the report.
                if (status != 200) {
                    if (DEBUG) {
                        Log.e("FeedLandingImageUtils", "Error " + status + " while retrieving bitmap from " + imageUrl);
                    }
                    if (loadResult != null) {
                        loadResult.type = "4";
                        loadResult.statusCode = status;
                        loadResult.headers = headersToJson(response.headers());
                    }
                    Closeables.closeSafely(response.body());
                    return false;
                } else {
                    inputStream = response.body().byteStream();
                    long fetch = System.currentTimeMillis();
                    if(DEBUG){
                        Log.e("FeedLandingImageUtils", "fetch image from network, time = " + (fetch - start) + " ms," + "    "
                                + "length = " + response.body().contentLength() + "         url = " + imageUrl);
                    }
                    // A null body stream leaves success false without setting any error in
                    // loadResult.
                    if (inputStream != null) {
                        long wt = System.currentTimeMillis();
                        success = cacheWriter.process(inputStream);
                        long processTime = System.currentTimeMillis() - wt;
                        if (DEBUG) {
                            Log.e("FeedLandingImageUtils", "fetch image from network, processStream time = " + processTime + " ms");
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (loadResult != null) {
                loadResult.type = "4";
                // Timeouts are tested first because SocketTimeoutException is an IOException;
                // otherwise it would fall through to "4_1". Example: a socket timeout gives type
                // "2" with subType left at "", while a plain IOException gives type "4" and
                // subType "4_1".
                if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
                    loadResult.type = "2";
                } else if(e instanceof IllegalStateException) {
                    loadResult.subType = "4_3";
                } else if(e instanceof OutOfMemoryError) {
                    loadResult.subType = "4_2";
                } else if(e instanceof IOException) {
                    loadResult.subType = "4_1";
                } else {
                    loadResult.subType = "4_4";

                }
                loadResult.errmsg = e.getMessage();
                loadResult.stackTrace = Log.getStackTraceString(e);
            }

            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            // The body stream is closed here even if the processor already closed it, which relies
            // on closeSafely tolerating a second close.
            if (inputStream != null) {
                Closeables.closeSafely(inputStream);
            }
        }
        return success;
    }

    /**
     * Returns null for null or empty headers. A repeated header name is written once, because
     * Headers.get returns only the last value for that name.
     */
    private static JSONObject headersToJson(Headers headers) {
        if (headers == null || headers.size() <= 0) {
            return null;
        }
        JSONObject headerJson = new JSONObject();
        for(int i = 0; i < headers.size() ; i++){
            String key = headers.name(i);
                    try {
                        headerJson.putOpt(key, headers.get(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
        }
        return headerJson;
    }

    /**
     * The thread id in the temp name keeps two threads that write the same key from sharing a
     * file. The file is returned only if at least one byte was written.
     */
    private static File writeTempFile(Context context, String key, InputStream input, LoadResult loadResult,
                                          String from) {
        File outfile = null;
        boolean success = false;
        if (!TextUtils.isEmpty(key) && input != null) {
            long thread = Thread.currentThread().getId();
            File tempdir = new File(LandingDiskCache.getCacheDirPath());
            // The existence check runs outside the lock; mkdirs under the class lock serialises
            // creation among callers of this method.
            if (!tempdir.exists()) {
                synchronized (FeedLandingImageLoader.class) {
                    tempdir.mkdirs();
                }
            }
            String tempName = LandingDiskCache.toCacheKey(key) + "_temp_" + String.valueOf(thread);
            outfile = new File(tempdir, tempName);
            long count = 0;
            InputStream inputStream = input;
            FileOutputStream outstream = null;
            try {
                outstream = new FileOutputStream(outfile);
                byte[] buf = new byte[1024 * 16];
                int len = 0;
                // read returns -1 at end of stream, which ends the copy loop.
                while ((len = inputStream.read(buf)) > 0) {
                    outstream.write(buf, 0, len);
                    count += len;
                }
                outstream.flush();
            } catch (FileNotFoundException ex) {
                // Opening the temp file failed, so the key is dropped from pendingDownloads and a
                // CacheStatusEvent with status 2 is passed to RxBus; count stays 0, so null is
                // returned.
                pendingDownloads.remove(key);
                RxBus.unregisterInternal(new CacheStatusEvent(key, 2));
                ex.printStackTrace();
                if (loadResult != null) {
                    loadResult.from = from;
                    loadResult.type = "3";
                    loadResult.errmsg = "copy temp file stream FileNotFoundException";
                    loadResult.stackTrace = Log.getStackTraceString(ex);
                }
            } catch (IOException ex) {
                if (loadResult != null) {
                    loadResult.from = from;
                    loadResult.type = "3";
                    loadResult.errmsg = "copy temp file stream IOException";
                    loadResult.stackTrace = Log.getStackTraceString(ex);
                }

                if (DEBUG) {
                    ex.printStackTrace();
                }
                // Resetting count turns a partial copy into a failure. Example: 32768 bytes copied
                // and then an IOException gives count 0, so the method returns null.
                count = 0;
            } finally {
                // The caller's stream is always closed here, so it cannot be reused after this
                // call.
                if (inputStream != null) {
                    Closeables.closeSafely(inputStream);
                }
                if (outstream != null) {
                    Closeables.closeSafely(outstream);
                }
            }
            success = (count > 0);
        }
        return success ? outfile : null;
    }

    public static void reportError(LoadResult loadResult) {
        if (loadResult != null) {
            // The stat event id is "350" and its payload is the JSON string from
            // LoadResult.toJson.
            FeedState.getFeedContext().addStatEvent("350", LoadResult.toJson(loadResult), null);
        }
    }

    public static class DownloadTask extends AsyncTask<String, Void, String> {

        public ResultCallback callback;
        public Context mContext;
        public LoadResult result;
        public String key;

        public DownloadTask(Context context, String key, ResultCallback callback, LoadResult result) {
            // Only the application context is kept, so the task does not hold on to the caller's
            // context itself.
            if (context != null) {
                mContext = context.getApplicationContext();
            }
            this.key = key;
            this.callback = callback;
            this.result = result;
        }

        @Override
        protected String doInBackground(String... params) {
            // This local shadows the key field; it holds the URL and is returned to onPostExecute,
            // while the field is passed to the callback unchanged.
            String key = null;
            // An empty URL skips the whole download and returns null, so nothing is added to
            // pendingDownloads.
            if (!TextUtils.isEmpty(params[0])) {
                pendingDownloads.put(params[0], 0);
                RxBus.unregisterInternal(new CacheStatusEvent(params[0], 0));
                FeedLandingImageLoader.downloadLandingImage(mContext, params[0], result);
                key = params[0];
            }

            return key;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                pendingDownloads.remove(result);
            }
            if (callback != null) {
                callback.onResult(result, key, this.result);
            }
        }
    }

    /**
     * Error details of one image download, reported as event 350.
     */
    public static final class LoadResult {
        /**
         * Fields start as empty strings and -1, so every key except header is written by toJson.
         * putOpt omits a null value, so a null headers leaves out "header".
         */
        public String imageUrl = "";
        public String type = "" ;        // 1代表网络问题，2代表超时，3代表写文件异常，4代表请求和解析异常
        /**
         * fetchToStream sets "4_1" for IOException, "4_2" for OutOfMemoryError, "4_3" for
         * IllegalStateException and "4_4" for other throwables; it stays empty for timeouts,
         * non-200 replies, offline failures and write failures.
         */
        public String subType = "";
        public String errmsg = "";
        public String stackTrace = "";
        public JSONObject headers = null;
        public int statusCode = -1;
        public String from = "";

        /**
         * subType is written under the key "value". Returns "" if JSON building fails, and expects
         * a non-null result, which reportError checks.
         */
        public static String toJson(LoadResult result) {
            JSONObject json = new JSONObject();
            String ret = "";
            try {
                json.putOpt("type", result.type);
                json.putOpt("value", result.subType);
                json.putOpt("imageurl", result.imageUrl);
                json.putOpt("statuscode", result.statusCode);
                json.putOpt("errmsg", result.errmsg);
                json.putOpt("header", result.headers);
                json.putOpt("stack", result.stackTrace);
                json.putOpt("from", result.from);
                ret = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }


    /**
     * fetchToStream closes the stream right after process returns, so an implementation must read
     * all it needs before it returns.
     */
    interface StreamProcessor {
        boolean process(InputStream input);
    }
}
