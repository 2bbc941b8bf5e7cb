package com.baidu.searchbox.ugc.ui;

import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

/**
 * Uploads the video of a post. A video that was sent leaves the publish details (its address)
 * cached for the publish request that follows; a failed upload is told in a toast.
 */
public class VideoUploadTask extends UploadTask {
    public static PublishRequest.PublishCallback cachedCallback;

    public VideoUploadTask(String videoPath) {
        super(videoPath);
    }

    public static PublishRequest.PublishCallback getCachedCallback() {
        return cachedCallback;
    }

    @Override
    public void onUploaded(int result) {
        if (result == 0) {
            cachedCallback = new PublishRequest.PublishCallback();
            cachedCallback.videoUrl = url;
        } else {
            cachedCallback = null;
            new Handler(Looper.getMainLooper()).post(new ToastTask(this,
                    AppContextHolder.getAppContext().getString(R.string.ugc_release_fail)));
        }
    }
}
