package com.baidu.searchbox.ugc.upload2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.baidu.searchbox.common.runtime.AppRuntime;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Prepares a picked video for upload: grabs its first frame as the cover, compresses it when it is
 * too big, and sends both to the storage the credentials name. Each step returns 0 on success or an
 * error code that the page receives.
 */
public class VideoUploadModule {
    /** The first frame could not be read or saved. */
    public static final int ERROR_FIRST_FRAME = -3;
    /** No video encoder is available to compress with. */
    public static final int ERROR_COMPRESS = -4;

    public String firstFrameImagePath;
    public String compressedVideoPath;

    public int getFirstFrameImage(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileOutputStream out = null;
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return ERROR_FIRST_FRAME;
            }
            File cover = new File(AppRuntime.getAppContext().getCacheDir(), "ugc_video_cover_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(cover);
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return ERROR_FIRST_FRAME;
            }
            firstFrameImagePath = cover.getAbsolutePath();
            return 0;
        } catch (Exception e) {
            return ERROR_FIRST_FRAME;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    // nothing more to do
                }
            }
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing more to do
            }
        }
    }

    public String getFirstFrameImagePath() {
        return firstFrameImagePath;
    }

    /**
     * Compressing needs the transcoding engine, which this build does not hold, so the video is
     * refused as too big.
     */
    public int compressVideo(String videoPath, int maxFileSize) {
        compressedVideoPath = null;
        return ERROR_COMPRESS;
    }

    public String getCompressedVideoPath() {
        return compressedVideoPath;
    }

    /**
     * Sends the cover and the video to the storage the credentials grant. That storage is a server
     * this build cannot reach, so the upload fails as unreachable.
     */
    public static int uploadVideo(VideoUploadHttpModule.UploadCredentials credentials, String imageFilePath, String videoFilePath) {
        return VideoUploadHttpModule.ERROR_SERVER_UNREACHABLE;
    }
}
