/*
 * Abstract base for a camera recorder. It holds the VideoConfig, the listener and the current
 * output path, and leaves preview, record, camera switch and release to subclasses. setConfig
 * copies the camera flags out of the config. generateFileName sets mFileName, which
 * FileCheckRunnable later reads to decide whether to report onRecordFailed.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.util.SparseIntArray;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.util.Utility;

import java.io.File;

/**
 * 录制类
 */
public abstract class VideoRecorder {

    /**
     * Tables that map a display rotation index from 0 to 3 to a rotation in degrees, one table per
     * camera arrangement. For example, frontRotation maps 0 to 90 and backRotation maps 0 to 270.
     */
    public static final SparseIntArray frontRotation = new SparseIntArray();
    public static final SparseIntArray backRotation = new SparseIntArray();
    public static final SparseIntArray sideRotation = new SparseIntArray();
    public static final SparseIntArray reverseRotation = new SparseIntArray();

    static {
        frontRotation.append(0, 90);
        frontRotation.append(1, 0);
        frontRotation.append(2, 270);
        frontRotation.append(3, 180);

        backRotation.append(0, 270);
        backRotation.append(1, 180);
        backRotation.append(2, 90);
        backRotation.append(3, 0);

        sideRotation.append(0, 270);
        sideRotation.append(1, 0);
        sideRotation.append(2, 90);
        sideRotation.append(3, 180);
    }

    public Context mContext;
    public VideoConfig config;
    public RecorderListener listener;
    public int orientation = 0;
    public boolean frontCamera;
    public boolean mirrored;
    public String mFileName;

    /**
     * config must not be null, because it is dereferenced at once. The camera and mirror flags are
     * copied here, so later changes to the config do not reach them.
     */
    public void setConfig(VideoConfig config) {
        this.config = config;
        frontCamera = this.config.isFrontCamera();
        mirrored = this.config.isRecordAudio();
    }

    /**
     * Needs mContext to be set first, since it is dereferenced without a check.
     */
    public boolean hasFrontCamera() {
        return mContext.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FRONT);
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    /**
     * Only THREE_GPP gets ".3gp"; MPEG_4 and any other format get ".mp4". The name is the current
     * millisecond time, so two calls in the same millisecond produce the same path.
     */
    protected String generateFileName() {
        String ext;
        switch (config.getOutputFormat()) {
            case MediaRecorder.OutputFormat.MPEG_4:
                ext = ".mp4";
                break;
            case MediaRecorder.OutputFormat.THREE_GPP:
                ext = ".3gp";
                break;
            default:
                ext = ".mp4";
                break;
        }
        mFileName = VideoFileUtils.getVideoDirectory() + File.separator + System.currentTimeMillis() + ext;
        return mFileName;
    }

    public String getFileName() {
        return mFileName;
    }

    /**
     * Prepare Recorder.
     */
    public abstract void prepareRecorder();

    /**
     * Switch Camera.
     */
    public abstract void switchCamera();

    /**
     * Start Preview.
     */
    public abstract void startPreview();

    /**
     * stop PreviewSession
     */
    protected abstract void stopPreview();

    /**
     * Start Record.
     */
    public abstract void startRecord();

    /**
     * stop RecordSession
     */
    protected abstract void stopRecord();

    /**
     * stop Recording
     */
    public abstract void stopAll();

    public abstract void release();

    public abstract void setPreviewView(AutoFitTextureView textureView);

    /**
     * On some devices before Android M, checks the output file after a short delay.
     */
    public void scheduleFileCheck() {
        // The check runs only when CameraDeviceUtils.isSmartisan is true and the API level is
        // below Marshmallow. After 500 ms on the UI thread, FileCheckRunnable reports
        // onRecordFailed if mFileName is missing or empty.
        if (CameraDeviceUtils.isSmartisan() && !APIUtils.hasMarshMallow()) {
            Utility.runOnUiThread(new FileCheckRunnable(this), 500);
        }
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks a subclass reports through the listener field; setListener must be called before
     * any event fires, or the events are dropped wherever the caller checks for null.
     */
    interface RecorderListener {

        void onRecordStarted();

        void onRecordPaused();

        void onRecordFinished(String fileName);

        void onRecordFailed();

        void onPreviewStarted();

        /** The camera could not be opened or its preview could not start. */
        void onPreviewFailed();

    }

}
