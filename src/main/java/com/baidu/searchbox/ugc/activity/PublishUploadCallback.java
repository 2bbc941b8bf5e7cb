/*
 * Receives upload events for the publish page and turns them into a publish call. With publish
 * type 0, each successful upload adds a PublishItem holding its URL, width and height to the
 * shared list, bumps the counter kept on the activity and advances the dialog; publishing happens
 * when that counter equals the expected count. Any other type is handled as a single video upload
 * whose URL is written into the callback cached by VideoUploadTask. Errors and failures show a
 * toast and close the dialog when there is one.
 */
package com.baidu.searchbox.ugc.activity;

import android.os.Environment;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.ui.UgcImageUtils;
import com.baidu.searchbox.ugc.ui.VideoUploadTask;
import com.baidu.searchbox.ugc.ui.PublishRequest;
import com.baidu.searchbox.ugc.ui.UploadManager;
import com.baidu.searchbox.ugc.ui.UploadTask;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布页面上传监听回调
 *
 */
public class PublishUploadCallback implements UploadManager.VideoUploadListener {

    public final PublishActivity publishActivity;
    /**
     * Shared with the caller and filled in the order uploads finish; it holds PublishItem objects
     * and is handed to publish as it stands once the count is reached.
     */
    public final ArrayList mediaList;
    public final int expectedCount;
    public final String content;

    /**
     * 构造方法
     *
     * @param activity      引用发布页面
     * @param list          已上传的媒体列表
     * @param expectedCount 需要上传的总数
     * @param content       发布内容
     */
    public PublishUploadCallback(PublishActivity activity, ArrayList list, int expectedCount, String content) {
        this.publishActivity = activity;
        this.mediaList = list;
        this.expectedCount = expectedCount;
        this.content = content;
    }

    @Override
    public void onError(String task) {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.ugc_release_fail).show();
        if (PublishActivity.getUploadDialog(publishActivity) != null) {
            PublishActivity.getUploadDialog(publishActivity).dismiss();
        }
    }

    @Override
    public void onProgress(UploadTask task, int stage, int progress) {
    }

    @Override
    public void onStart(UploadTask task) {
    }

    @Override
    public void onSuccess(UploadTask task) {
        if (PublishActivity.getPublishType(publishActivity) == 0) {
            PublishRequest.PublishItem item = new PublishRequest.PublishItem();
            item.url = task.getUrl();
            item.width = task.width;
            item.height = task.height;
            mediaList.add(item);
            PublishActivity.incrementUploadedCount(publishActivity);
            PublishActivity.getUploadDialog(publishActivity).updateProgress(PublishActivity.getUploadedCount(publishActivity), expectedCount);
            // Publishing fires on equality, once: with expectedCount 3 the third success
            // publishes, and the counter lives on the activity, not in this listener.
            if (PublishActivity.getUploadedCount(publishActivity) == expectedCount) {
                PublishActivity.getUploadDialog(publishActivity).dismiss();
                PublishActivity.publish(publishActivity, content, mediaList, null);
            }
        } else {
            // Without a cached callback the video result has nowhere to go, so only a failure
            // toast appears and nothing is published.
            if (VideoUploadTask.getCachedCallback() == null) {
                ToastBuilder.makeText(publishActivity.getApplicationContext(),
                        R.string.ugc_release_fail).show();
            } else {
                PublishRequest.PublishCallback callback = VideoUploadTask.getCachedCallback();
                callback.videoUrl = task.getUrl();
                callback.mediaId = PublishActivity.getVideoMediaId(publishActivity);
                PublishActivity.publish(publishActivity, content, null, callback);
                // The temporary directory under external storage is removed only on this video
                // path, after publish has been called.
                UgcImageUtils.deleteFile(new File(
                        Environment.getExternalStorageDirectory().getPath()
                                + UgcImageUtils.tempDirPath));
            }
        }
    }

    @Override
    public void onFailure(UploadTask task) {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.ugc_release_fail).show();
        if (PublishActivity.getUploadDialog(publishActivity) != null) {
            PublishActivity.getUploadDialog(publishActivity).dismiss();
        }
    }
}
