/*
 * Processes one selected video on a worker thread and reports each outcome to the page through the
 * owning manager. It resolves the Uri to a file path, reads the video's metadata and checks its
 * duration, then sends status 1 with a local preview URL. An MP4 within the size limit is used as
 * is, with only a first-frame image taken; any other file is compressed first. It then fetches
 * upload credentials, uploads the image and video, and reports the resulting URLs. Each failing
 * step reports status 3 with an error code or status 4 with a reason, then stops.
 */
package com.baidu.searchbox.ugc.upload2;

import com.baidu.mms.voicesearch.voice.common.FileUtil;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.runtime.AppRuntime;

public class UploadTask implements Runnable {

    public final VideoUploadManager owner;
    public final Uri uri;

    public UploadTask(VideoUploadManager owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void run() {
        // Every result goes only through the page callback, so without one the task does no work
        // at all.
        if (owner.callback != null && !TextUtils.isEmpty(owner.jsCallback)) {
            String uploadFilePath = FileUtil.getPath(AppRuntime.getAppContext(), uri);
            if (VideoUploadManager.DEBUG) {
                Log.d(VideoUploadManager.TAG, "selected file: " + uploadFilePath);
            }


            if (owner.isFileExist(uploadFilePath)) {
                VideoUploadManager.VideoInfo videoInfo = owner.extractVideoInfo(uploadFilePath);

                if(videoInfo == null){
                    // Error code -10 means extractVideoInfo returned null: the metadata was
                    // unreadable or lacked a duration, size, container type or video track.
                    owner.callJsUploadStatus(3, null, -10, null, 0);
                    return;
                }

                // Deny reasons: 1 duration, 2 size, 3 format
                if (!owner.isDurationOk(videoInfo, owner.maxDuration, owner.minDuration)) {
                    owner.callJsUploadStatus(4, null, 0, null, 1);
                    return;
                }

                // Sent before the slower size and compression work; the page gets a local URL with
                // the file path appended after the fragment marker.
                owner.callJsUploadStatus(1, null, 0, "http://local_video.com#navideo=" + uploadFilePath, 0);

                String imageFilePath;
                String videoFilePath;

                // The file is uploaded unchanged only when it is within maxFileSize and its
                // container is MP4.
                if (owner.isSizeOk(videoInfo, owner.maxFileSize)) {
                    VideoUploadModule mediaModule = new VideoUploadModule();
                    int frameResult = mediaModule.getFirstFrameImage(uploadFilePath);
                    if (frameResult != 0) {
                        owner.callJsUploadStatus(3, null, frameResult, null, 0);
                        return;
                    }
                    imageFilePath = mediaModule.getFirstFrameImagePath();
                    videoFilePath = uploadFilePath;
                } else {
                    VideoUploadModule mediaModule = new VideoUploadModule();
                    int compressResult = mediaModule.compressVideo(uploadFilePath, owner.maxFileSize);
                    if (compressResult != 0) {
                        // This branch runs only when the file is too large or is not MP4, so one
                        // of these two reasons is always sent; size is tested first, so an
                        // oversized non-MP4 file reports reason 2.
                        if (videoInfo.size > owner.maxFileSize) {
                            owner.callJsUploadStatus(4, null, 0, null, 2);
                        } else if(!owner.isMp4(videoInfo)){
                            owner.callJsUploadStatus(4, null, 0, null, 3);
                        }
                        return;
                    }

                    imageFilePath = mediaModule.getFirstFrameImagePath();
                    videoFilePath = mediaModule.getCompressedVideoPath();
                }

                VideoUploadHttpModule httpModule = new VideoUploadHttpModule();
                // Credentials must be fetched before the upload, which takes them from
                // getCredentials below; a nonzero result is passed to the page as the error code.
                int errorCode = httpModule.requestStsCredentials(imageFilePath, videoFilePath);
                if (errorCode != 0) {
                    owner.callJsUploadStatus(3, null, errorCode, null, 0);
                    return;
                }


                VideoUploadHttpModule.UploadCredentials credentials = httpModule.getCredentials();
                // Both the cover image and the video, original or compressed, go up with the same
                // credentials.
                errorCode = VideoUploadModule.uploadVideo(credentials, imageFilePath, videoFilePath);
                if (errorCode != 0) {
                    owner.callJsUploadStatus(3, null, errorCode, null, 0);
                    return;
                }

                // Sends status 2 with the returned cover and video URLs and the size and duration
                // of the source file.
                owner.reportUploadResult(videoInfo, credentials);

            } else {
                // Error code -2 covers a Uri that resolved to no path as well as a path whose file
                // does not exist.
                owner.callJsUploadStatus(3, null, -2, null, 0);
            }

        }
    }
}
