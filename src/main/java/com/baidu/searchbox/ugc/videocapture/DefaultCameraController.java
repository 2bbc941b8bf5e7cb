/*
 * Drives a device camera through the legacy android.hardware.Camera API, showing its preview on an
 * AutoFitTextureView and recording it with MediaRecorder using settings from the inherited config.
 * setPreviewView must come first, since it supplies both the view and mContext. startPreview then
 * opens the camera, either at once or once the surface is available. Opening picks a camera by
 * facing, chooses video and preview sizes and a preview fps range, and applies the camera
 * parameters. startRecord reads the shared videoSize, videoFrameRate and camera fields that
 * opening fills in, unlocking the camera for the recorder, and stopRecord locks it again.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.MediaRecorder;
import android.util.Log;

import com.baidu.searchbox.BuildConfig;

import java.util.List;

public class DefaultCameraController extends VideoRecorder
{
    public static final String TAG = DefaultCameraController.class.getSimpleName();
    /**
     * Set to false when the camera lacks continuous-picture focus; prepareRecorder reads it to
     * decide on a one-shot autofocus.
     */
    public boolean autoFocusEnabled = true;
    public Camera camera;
    public Parameters cameraParameters;
    public MediaRecorder mediaRecorder;
    public Size previewSize;
    public AutoFitTextureView textureView;
    /**
     * Zero means no fps range was chosen; openCameraAndPreview treats that as a failed open.
     */
    public int videoFrameRate = 0;
    public Size videoSize;

    public DefaultCameraController() {
    }

    /**
     * Opens the camera and starts preview for the given controller, with the same success and
     * failure callbacks as startPreview.
     */
    public static void onSurfaceReady(DefaultCameraController controller) {
        controller.openCameraAndPreview();
    }

    @Override
    public void setPreviewView(AutoFitTextureView texture) {
        this.textureView = texture;
        this.mContext = this.textureView.getContext();
    }

    @Override
    public void startPreview() {
        // Releases any camera still open, so a restart or a switch never holds two instances.
        stopPreview();
        if (this.textureView.isAvailable()) {
            openCameraAndPreview();
        } else {
            // The camera needs a SurfaceTexture to preview into, so opening is deferred to a
            // surface listener while the view has none.
            this.textureView.setSurfaceTextureListener(new PreviewSurfaceListener(this));
        }
    }

    @Override
    protected void stopPreview() {
        // Clearing the preview callback before stopping means no frame arrives after release;
        // camera is nulled so later calls see no camera.
        try {
            if (this.camera != null) {
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchCamera() {
        // Switches only when some camera faces the other way, so a device with only one facing
        // keeps its current camera.
        boolean hasCamera = false;
        int count = Camera.getNumberOfCameras();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                CameraInfo info = new CameraInfo();
                Camera.getCameraInfo(i, info);
                if (this.frontCamera != (info.facing == 1)) {
                    hasCamera = true;
                    break;
                }
            }
        }
        if (hasCamera) {
            boolean z;
            if (this.frontCamera) {
                z = false;
            } else {
                z = true;
            }
            this.frontCamera = z;
            stopPreview();
            // startPreview calls stopPreview again; with camera already null that second call does
            // nothing.
            startPreview();
        }
    }

    @Override
    public void startRecord() {
        stopRecord();
        // No recorder is created without a chosen video size; the listener just gets
        // onRecordFailed.
        if (this.videoSize == null) {
            if (this.listener != null) {
                this.listener.onRecordFailed();
                return;
            }
            return;
        }
        try {
            // MediaRecorder calls must follow its state order: camera and sources first, then
            // output format, then encoders, sizes and rates, then output file, prepare and start.
            this.mediaRecorder = new MediaRecorder();
            this.mediaRecorder.reset();
            if (this.camera != null) {
                // The camera must be unlocked before the recorder can use it; stopRecord locks it
                // back.
                this.camera.unlock();
                this.mediaRecorder.setCamera(this.camera);
            }
            this.mediaRecorder.setOnErrorListener(new RecorderErrorListener(this));
            this.mediaRecorder.setOnInfoListener(new RecorderInfoListener(this));
            this.mediaRecorder.setVideoSource(1);
            this.mediaRecorder.setAudioSource(1);
            this.mediaRecorder.setOutputFormat(this.config.getOutputFormat());
            this.mediaRecorder.setAudioEncoder(this.config.getAudioEncoder());
            this.mediaRecorder.setVideoEncoder(this.config.getVideoEncoder());
            this.mediaRecorder.setVideoSize(this.videoSize.width, this.videoSize.height);
            this.mediaRecorder.setAudioChannels(this.config.getAudioChannels());
            this.mediaRecorder.setAudioSamplingRate(this.config.getAudioSamplingRate());
            // Audio bit rate is sample rate × channels × 16, so 44100 Hz mono gives 705600 bps.
            this.mediaRecorder.setAudioEncodingBitRate((this.config.getAudioSamplingRate() * this.config.getAudioChannels()) * 16);
            // Uses the rate chosen from the camera's supported fps ranges, which may differ from
            // the configured rate.
            this.mediaRecorder.setVideoFrameRate(this.videoFrameRate);
            this.mediaRecorder.setVideoEncodingBitRate(this.config.getVideoEncodingBitRate());
            // Throws if the context is not an Activity; the catch below turns that into
            // onRecordFailed.
            int rotation = ((Activity) this.mContext).getWindowManager().getDefaultDisplay().getRotation();
            if (this.frontCamera) {
                this.mediaRecorder.setOrientationHint(sideRotation.get(rotation));
            } else {
                this.mediaRecorder.setOrientationHint(frontRotation.get(rotation));
            }
            this.mediaRecorder.setMaxDuration(this.config.getMaxDuration());
            this.mediaRecorder.setOutputFile(generateFileName());
            this.mediaRecorder.prepare();
            this.mediaRecorder.start();
            scheduleFileCheck();
        } catch (Exception e) {
            e.printStackTrace();
            // Tears down a half-set-up recorder and relocks the camera before reporting failure.
            stopRecord();
            if (this.listener != null) {
                this.listener.onRecordFailed();
            }
        }
    }

    @Override
    protected void stopRecord() {
        try {
            if (this.mediaRecorder != null) {
                // Listeners are detached before stop so the recorder being torn down cannot call
                // back into this controller.
                this.mediaRecorder.setOnInfoListener(null);
                this.mediaRecorder.setOnErrorListener(null);
                try {
                    // stop can throw, for example when almost no data was recorded; it is caught
                    // on its own so reset and release still run.
                    this.mediaRecorder.stop();
                } catch (Exception stopError) {
                    stopError.printStackTrace();
                }
                this.mediaRecorder.reset();
                this.mediaRecorder.release();
                this.mediaRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.camera != null) {
                // Takes the camera back from MediaRecorder after startRecord unlocked it; lock is
                // guarded separately so a recorder failure does not skip it.
                this.camera.lock();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void stopAll() {
        stopRecord();
        stopPreview();
    }

    @Override
    public void release() {
        // After this, mContext is null, so setPreviewView must run again before startPreview,
        // prepareRecorder or isTorchSupported.
        stopAll();
        this.mContext = null;
        this.listener = null;
    }

    @Override
    public void prepareRecorder() {
        boolean autoFocus = this.mContext.getPackageManager().hasSystemFeature("android.hardware.camera.autofocus");
        // A one-shot autofocus is requested only with an open camera, a device reporting
        // autofocus, and continuous focus not set up.
        if (this.camera != null && !this.autoFocusEnabled && autoFocus) {
            this.camera.autoFocus(null);
        }
    }

    /**
     * Precondition: cameraParameters is set by an earlier open, or this throws when the device
     * reports a flash.
     */
    public boolean isTorchSupported() {
        boolean supported = false;
        if (this.mContext.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            List<String> modes = this.cameraParameters.getSupportedFlashModes();
            if (modes != null) {
                supported = modes.contains("torch");
            }
        }
        return supported;
    }

    private void openCameraAndPreview() {
        try {
            int[] range;
            // Each way out other than a started preview falls through to stopPreview and
            // onPreviewFailed: no matching camera id, a null camera, a missing size or fps, a
            // malformed range, or any exception.
            int cameraId = getCameraId();
            if (cameraId >= 0) {
                this.camera = Camera.open(cameraId);
                if (this.camera != null) {
                    // Both calls read the camera's own parameters, so they need the open camera;
                    // selectPreviewFpsRange also sets videoFrameRate.
                    chooseSizes();
                    range = selectPreviewFpsRange();
                    if (this.videoSize != null && this.previewSize != null && this.videoFrameRate != 0 && range != null && range.length == 2) {
                        this.cameraParameters = this.camera.getParameters();
                        this.cameraParameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
                        // Matches the view's aspect ratio to the chosen preview size so the
                        // preview is not stretched.
                        this.textureView.setAspectRatio(this.previewSize.width, this.previewSize.height);
                        List<String> modes = this.cameraParameters.getSupportedFocusModes();
                        if (modes != null) {
                            if (modes.contains("continuous-picture")) {
                                this.cameraParameters.setFocusMode("continuous-picture");
                            } else {
                                this.autoFocusEnabled = false;
                            }
                        }
                        if (isTorchSupported()) {
                            if (this.mirrored) {
                                this.cameraParameters.setFlashMode("torch");
                            } else {
                                this.cameraParameters.setFlashMode("off");
                            }
                        }
                        this.cameraParameters.setPreviewFpsRange(range[0], range[1]);
                        this.camera.setDisplayOrientation(frontRotation.get(((Activity) this.mContext).getWindowManager().getDefaultDisplay().getRotation()));
                        // Parameters are applied before the texture is attached and preview
                        // starts, so the preview runs with the chosen size, focus, flash and fps.
                        this.camera.setParameters(this.cameraParameters);
                        this.camera.setPreviewTexture(this.textureView.getSurfaceTexture());
                        this.camera.startPreview();
                        if (this.listener != null) {
                            this.listener.onPreviewStarted();
                            return;
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopPreview();
        if (this.listener != null) {
            this.listener.onPreviewFailed();
        }
    }

    private int getCameraId() {
        // Returns the first camera index whose facing (1 front, 0 back) matches frontCamera, or -1
        // when none does.
        int cand = -1;
        int count = Camera.getNumberOfCameras();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                CameraInfo info = new CameraInfo();
                Camera.getCameraInfo(i, info);
                if ((this.frontCamera && info.facing == 1) || (!this.frontCamera && info.facing == 0)) {
                    cand = i;
                    break;
                }
            }
        }
        return cand;
    }

    /**
     * Returns the first range containing the configured fps, else the range whose nearer end is
     * closest, and stores the fps used in videoFrameRate. With a target of 30, [15000,24000] gives
     * distance 6 and fps 24; a later [10000,20000] gives distance 10 and is skipped.
     */
    private int[] selectPreviewFpsRange() {
        List<int[]> ranges = this.camera.getParameters().getSupportedPreviewFpsRange();
        if (ranges == null || ranges.size() == 0) {
            return null;
        }
        int[] bestMatch = null;
        int distance = Integer.MAX_VALUE;
        int bestFps = 0;
        for (int[] range : ranges) {
            if (range != null) {
                if (BuildConfig.DEBUG) {
                    Log.e("fps", range[0] + "," + range[1]);
                }
                int matchFps = bestFps;
                // Ranges may be reported scaled by 1000.
                int maxValue = 1;
                if (range[1] >= 1000) {
                    maxValue = 1000;
                }
                int min = range[0] / maxValue;
                int max = range[1] / maxValue;
                if (this.config.getVideoFrameRate() >= min && this.config.getVideoFrameRate() <= max) {
                    bestFps = this.config.getVideoFrameRate();
                    bestMatch = range;
                    break;
                }
                // Despite their names, max2 is the distance from the lower end and min2 from the
                // upper end; ties go to the lower end.
                int max2 = Math.abs(min - this.config.getVideoFrameRate());
                int min2 = Math.abs(max - this.config.getVideoFrameRate());
                if (max2 <= min2 && max2 < distance) {
                    matchFps = min;
                    distance = max2;
                    bestMatch = range;
                } else if (min2 <= max2 && min2 < distance) {
                    matchFps = max;
                    distance = min2;
                    bestMatch = range;
                }
                // A range that is not closer leaves matchFps at the previous best, so bestFps
                // keeps the earlier choice.
                bestFps = matchFps;
            }
        }
        // Stays 0 if no range was usable, which makes the caller fail the open.
        this.videoFrameRate = bestFps;
        if (BuildConfig.DEBUG) {
            Log.e("mVideoFPS", this.videoFrameRate + "");
        }
        return bestMatch;
    }

    private void chooseSizes() {
        List<Size> videoSizes = this.camera.getParameters().getSupportedVideoSizes();
        List<Size> previewSizes = this.camera.getParameters().getSupportedPreviewSizes();
        // The selector takes the target size from VideoConfig; its results may be null, which
        // openCameraAndPreview checks before using them.
        SizeSelector<Size> selector = new SizeSelector<>(VideoConfig.getWidth(), VideoConfig.getHeight(), new SizeAdapter(this));
        selector.select(videoSizes, previewSizes);
        this.videoSize = selector.getVideoSize();
        this.previewSize = selector.getPreviewSize();
        if (BuildConfig.DEBUG) {
            // Debug builds log every supported video and preview size, the target size and the
            // chosen sizes.
            if (videoSizes != null) {
                Log.e(TAG, "========此手机支持的视频尺寸如下：========");
                for (Size s : videoSizes) {
                    Log.e(TAG, s.width + "x" + s.height);
                }
            }
            if (previewSizes != null) {
                Log.e(TAG, "========此手机支持的预览尺寸如下：========");
                for (Size s2 : previewSizes) {
                    Log.e(TAG, s2.width + "x" + s2.height);
                }
            }
            Log.e(TAG, "目标尺寸：" + VideoConfig.getWidth() + "x" + VideoConfig.getHeight());
            if (this.videoSize != null) {
                Log.e(TAG, "最后选定的视频尺寸：" + this.videoSize.width + "x" + this.videoSize.height);
            }
            if (this.previewSize != null) {
                Log.e(TAG, "最后选定的预览尺寸：" + this.previewSize.width + "x" + this.previewSize.height);
            }
        }
    }
}
