/*
 * Lets a web page get a video either by recording it or by picking one from storage. The chosen
 * Uri then goes to a background upload task, after a check of the network, and upload status is
 * reported back to the page as JSON. selectVideo stores the page's callback name, the
 * UploadCallback and the duration and size limits. The host activity must then forward its
 * onActivityResult, which starts the network check and the upload. Helpers read a file's duration,
 * size and MIME types and test them against the stored limits. Those fields are shared mutable
 * state and are replaced on each selectVideo call.
 */
package com.baidu.searchbox.ugc.upload2;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.ugc.videocapture.VideoCaptureActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUploadManager {
    /**
     * Gates every log call and stack-trace print in this class, and takes its value from
     * AppContextHolder.DEBUG.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    static final String TAG = "VideoUploadManager";

    /**
     * Both jsCallback and callback must be set, or invokeJsCallback drops every status message.
     */
    public String jsCallback = null;
    public UploadCallback callback = null;

    public ArrayList<String> pendingUrls = new ArrayList<String>();
    public ArrayList<String> pendingPaths = new ArrayList<String>();

    /**
     * maxDuration and minDuration are in seconds and maxFileSize is in bytes, as the conversions
     * and defaults in parseSelectParams show.
     */
    public int maxDuration;
    public int minDuration;
    public int maxFileSize;

    /**
     * A cached pool, so each upload runs off the caller's thread and several uploads may run at
     * once.
     */
    public ExecutorService mExecutor = Executors.newCachedThreadPool();

    /**
     * duration holds whole seconds and size holds the byte count from getFileSize, both as int.
     */
    static class VideoInfo {
        public int duration;
        public int size;
        public String containerMime;
        public String videoMime;
        public String audioMime;

        /**
         * Private, so instances come only from the enclosing manager, in extractVideoInfo.
         */
        private VideoInfo() {

        }
    }

    public interface UploadCallback {
        /**
         * Receives the stored callback name and a JSON string built by callJsUploadStatus.
         */
        void onResult(String callBack, String msg);
    }

    /**
     * An empty action returns before the callbacks are stored. Any other action replaces the
     * stored callbacks first, even if it matches neither "record" nor "pickVideo" and so launches
     * nothing.
     */
    public void selectVideo(Activity activity, String action, String params, String jscallback, UploadCallback callback) {
        if (DEBUG) {
            Log.d(TAG, String.format("selectVideo action=%s, params=%s, jscallback=%s", action, params, jscallback));
        }

        if (TextUtils.isEmpty(action)) {
            return;
        }

        this.jsCallback = jscallback;
        this.callback = callback;

        if (action.equalsIgnoreCase("record")) {
            parseSelectParams(params);

            Intent intent = new Intent(activity, VideoCaptureActivity.class);
            // Limits are passed to the capture screen in milliseconds, so the default of 20 s
            // becomes max_time 20000.
            intent.putExtra("max_time", maxDuration * 1000);
            intent.putExtra("min_time", minDuration * 1000);
            activity.startActivityForResult(intent, 1002);
            if (DEBUG) {
                Log.d(TAG, "selectVideo startActivityForResult intent=" + intent.toUri(Intent.URI_INTENT_SCHEME));
            }
        } else if (action.equalsIgnoreCase("pickVideo")) {
            parseSelectParams(params);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video/*");
            activity.startActivityForResult(intent, 1001);
            if (DEBUG) {
                Log.d(TAG, "selectVideo startActivityForResult intent=" + intent.toUri(Intent.URI_INTENT_SCHEME));
            }
        }
    }

    /**
     * Only RESULT_OK for request 1001 or 1002 with a non-null data Uri moves on. A cancelled
     * selection sends no status to the page.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (DEBUG) {
            Log.d(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + (data != null ? data.toUri(Intent.URI_INTENT_SCHEME) : ""));
        }

        // 1002: video capture, 1001: file picker
        if (resultCode == Activity.RESULT_OK && (requestCode == 1002 || requestCode == 1001)) {
            if (data != null && data.getData() != null) {
                checkNetworkAndUpload(data.getData());
            }
        }
    }

    private void checkNetworkAndUpload(Uri uri) {

        // The dialog appears only when Wi-Fi is off and mobile data is on. With Wi-Fi on, or with
        // no network at all, the upload starts at once.
        if (!NetworkUtils.isWifiNetworkConnected(AppRuntime.getAppContext())
                && NetworkUtils.isMobileNetworkConnected(AppRuntime.getAppContext())) {

            // The upload decision passes to the two listeners, which receive this manager, and the
            // confirm listener also receives the Uri.
            new BoxActivityDialog.Builder()
                    .setTitle(R.string.video_upload_dataflow)
                    .setMessage(R.string.video_upload_message)
                    .setPositiveButton(R.string.video_upload_positive, new ConfirmClickListener(this, uri))
                    .setNegativeButton(R.string.video_upload_negative, new CancelClickListener(this))
                    .show();
        } else {
            runUploadTask(uri);
        }
    }


    void runUploadTask(Uri uri) {
        // Each call submits a new UploadTask, and nothing here stops an earlier task that is still
        // running.
        mExecutor.execute(new UploadTask(this, uri));
    }


    void reportUploadResult(VideoInfo videoInfo, VideoUploadHttpModule.UploadCredentials credentials) {
        // If either argument is null, nothing is sent to the page.
        if(videoInfo != null && credentials != null){
            JSONObject extraJson = new JSONObject();
            try {
                extraJson.put("cover_url", credentials.imgUrl);
                extraJson.put("video_url", credentials.mediaUrl);
                // video_size is in bytes and video_duration is in whole seconds, taken from
                // VideoInfo.
                extraJson.put("video_size", videoInfo.size);
                extraJson.put("video_duration", videoInfo.duration);

                callJsUploadStatus(2, extraJson, 0, null, 0);
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Only statuses 1 to 4 are passed on to the page; any other status is dropped.
    public void callJsUploadStatus(int status, JSONObject extra, int errcode, String url, int reason) {
        // The stack trace is logged only to show who called this method, and only in debug builds.
        if (DEBUG) {
            Log.e(TAG, "callJsUploadStatus: status=" + status + ", extra=" + extra + ", errcode=" + errcode + ", reason=" + reason);
            Log.d(TAG, "callJsUploadStatus: called from=" + Log.getStackTraceString(new Throwable()));
        }

        // Each status keeps only its own argument: 1 keeps url, 2 extra, 3 error_code and 4
        // reason. For example, status 3 with errcode 7 sends {"status":3,"error_code":7}.
        JSONObject jsonObject = new JSONObject();
        try {
            if (status == 1) {
                jsonObject.put("status", 1);
                jsonObject.put("url", url);
            } else if (status == 2) {
                jsonObject.put("status", 2);
                jsonObject.put("extra", extra);
            } else if (status == 3) {
                jsonObject.put("status", 3);
                jsonObject.put("error_code", errcode);
            } else if (status == 4) {
                jsonObject.put("status", 4);
                jsonObject.put("reason", reason);
            } else {
                return;
            }

            invokeJsCallback(jsonObject.toString());
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    private void invokeJsCallback(String jsonMsg) {
        // This runs on whatever thread called callJsUploadStatus, with no switch of thread here.
        if (callback != null && !TextUtils.isEmpty(jsCallback)) {
            callback.onResult(jsCallback, jsonMsg);
        }
    }

    private void parseSelectParams(String params) {
        // If params is empty or not valid JSON, the limits from the previous call stay in place.
        // Valid JSON without a key gives optInt's 0, which the defaults below then replace.
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                maxDuration = jsonObject.optInt("maxDuration");
                minDuration = jsonObject.optInt("minDuration");
                maxFileSize = jsonObject.optInt("maxFileSize");
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        // Any missing or non-positive limit falls back to 20 s max, 3 s min or 5242880 bytes.
        if (maxDuration <= 0) {
            maxDuration = 20;
        }

        if (minDuration <= 0) {
            minDuration = 3;
        }

        if (maxFileSize <= 0) {
            maxFileSize = 5242880;
        }
    }

    /**
     * Returns null for an empty path or any exception. It also returns null for a non-positive
     * duration or size, a missing container MIME or the lack of a video track.
     */
    VideoInfo extractVideoInfo(String path) {
        if (!TextUtils.isEmpty(path)) {
            MediaMetadataRetriever mediaMetadataRetriever = null;
            MediaExtractor mediaExtractor = null;
            try {
                VideoInfo videoInfo = new VideoInfo();

                mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(path);
                // The metadata duration is in milliseconds, and parseInt throws on a missing
                // value, which the catch below turns into null.
                int duration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                // Integer division truncates, so 2999 ms becomes 2 s. The later check tests the
                // raw milliseconds, so a 500 ms clip passes with duration 0.
                videoInfo.duration = duration / 1000;
                videoInfo.size = getFileSize(path);

                videoInfo.containerMime = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);

                mediaExtractor = new MediaExtractor();
                mediaExtractor.setDataSource(path);
                int trackCount = mediaExtractor.getTrackCount();
                // When there are several video or audio tracks, the last one of each kind wins.
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                    String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                    if (!TextUtils.isEmpty(mime)) {
                        if (mime.startsWith("video/")) {
                            videoInfo.videoMime = mime;
                        } else if (mime.startsWith("audio")) {
                            videoInfo.audioMime = mime;
                        }
                    }
                }

                if (DEBUG) {
                    Log.d(TAG, "extractMediaInfo: size=" + videoInfo.size + ", duration=" + videoInfo.duration + ", containerMime=" + videoInfo.containerMime + ", videoMime=" + videoInfo.videoMime + ", audioMime=" + videoInfo.audioMime);
                }

                if (duration <= 0 || videoInfo.size <= 0 || TextUtils.isEmpty(videoInfo.containerMime) || TextUtils.isEmpty(videoInfo.videoMime)) {
                    return null;
                }

                return videoInfo;
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                // This runs on every exit, including the early null return, so both native
                // extractors are always released.
                if (mediaExtractor != null) {
                    mediaExtractor.release();
                }
                if (mediaMetadataRetriever != null) {
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return null;
    }

    boolean isDurationOk(VideoInfo videoInfo, int maxDuration, int minDuration) {
        if (DEBUG) {
            Log.d(TAG, "checkIfVideoDurationOk duration=" + videoInfo.duration  + ", maxDuration=" + maxDuration + ", minDuration=" + minDuration);
        }
        // Both bounds are inclusive. With min 3 and max 20, durations of 3 and 20 pass, while 2
        // and 21 fail.
        return videoInfo.duration >= minDuration && videoInfo.duration <= maxDuration;
    }

    boolean isSizeOk(VideoInfo videoInfo, int maxSize) {
        if (DEBUG) {
            Log.d(TAG, "checkIfVideoOk size=" + videoInfo.size + ", maxSize=" + maxSize);
        }

        // This also needs an MP4 container, so a small file in another format fails. A file of
        // exactly maxSize bytes passes.
        return videoInfo.size <= maxSize && isMp4(videoInfo);
    }

    boolean isMp4(VideoInfo videoInfo) {
        return "video/mp4".equalsIgnoreCase(videoInfo.containerMime);
    }


    boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Returns the count that available() reports on a newly opened stream. A missing file or any
     * IO error gives 0, which extractVideoInfo treats as invalid.
     */
    private int getFileSize(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    return fis.available();
                } catch (FileNotFoundException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        return 0;
    }


}
