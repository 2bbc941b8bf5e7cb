package com.google.zxing.searchbox.client.android.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.baidu.searchbox.qrcode.decode.BarcodeReader;
import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.google.zxing.searchbox.client.android.camera.focus.factory.AutoFocusManagerFactory;
import com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager;
import com.google.zxing.searchbox.client.android.camera.open.OpenCameraInterface;

import java.io.IOException;

/**
 * Drives the camera for the scanner. Every camera call runs on one "camera" thread, so the UI
 * never waits on the driver; the outcome of each request comes back to its CameraCallback on the
 * main thread. Preview frames go, one per request, to the message a scanner handler asks with.
 */
public final class CameraManager {

    public static final boolean DEBUG = BarcodeReader.DEBUG;
    private static final String TAG = "CameraManager";

    /** Focus is retried this many times before a picture is taken anyway. */
    private static final int MAX_FOCUS_RETRY = 2;

    private static HandlerThread sHandlerThread;
    private static final Handler sCallbackHandler = new Handler(Looper.getMainLooper());

    /** The outcome of a camera request, told on the main thread. */
    public interface CameraCallback {
        void onResult(boolean success);

        void onException(Exception e);
    }

    /** Told of a camera failure that has no request to report to. */
    public interface CameraManagerException {
        void catchException(Exception e);
    }

    private final Context context;
    private final AutoFocusManagerFactory autoFocusManagerFactory;
    private final ScannerView.IScannerViewCallbackClient statisticCallback;
    private final CameraManagerException exceptionHandler;
    private final CameraCallback startCallback;
    private final Handler cameraHandler;
    private final Handler orientationHandler;

    private CameraConfiguration configuration;
    private PreviewFrameCallback previewCallback;
    private Camera camera;
    private IAutoFocusManager autoFocusManager;
    private boolean previewing;
    private int focusRetry;

    public CameraManager(Context context, AutoFocusManagerFactory autoFocusManagerFactory,
            ScannerView.IScannerViewCallbackClient statisticCallback, CameraCallback startCallback,
            CameraManagerException exceptionHandler) {
        this.context = context;
        this.autoFocusManagerFactory = autoFocusManagerFactory;
        this.statisticCallback = statisticCallback;
        this.exceptionHandler = exceptionHandler;
        this.startCallback = startCallback;
        synchronized (CameraManager.class) {
            if (sHandlerThread == null) {
                sHandlerThread = new HandlerThread("camera");
                sHandlerThread.start();
            }
            cameraHandler = new Handler(sHandlerThread.getLooper());
        }
        orientationHandler = new Handler(sHandlerThread.getLooper());
    }

    public static Handler getCallbackHandler() {
        return sCallbackHandler;
    }

    public static HandlerThread getHandlerThread() {
        return sHandlerThread;
    }

    public static void setHandlerThread(HandlerThread thread) {
        sHandlerThread = thread;
    }

    public static ScannerView.IScannerViewCallbackClient getStatisticCallback(CameraManager manager) {
        return manager.statisticCallback;
    }

    public static Handler getOrientationHandler(CameraManager manager) {
        return manager.orientationHandler;
    }

    /** @return whether a failed focus may be tried again before taking the picture */
    public static boolean canRetryFocus(CameraManager manager) {
        return manager.focusRetry < MAX_FOCUS_RETRY;
    }

    public static void retryTakePicture(CameraManager manager, Camera.PictureCallback pictureCallback) {
        manager.focusRetry++;
        manager.camera.autoFocus(new AutoFocusTakePictureCallback(manager, pictureCallback));
    }

    private void post(final CameraCallback callback, final CameraTask task) {
        final CallbackDispatcher dispatcher = new CallbackDispatcher(this, callback);
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dispatcher.onResult(task.run());
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e(TAG, "camera task failed", e);
                    }
                    if (callback != null) {
                        dispatcher.onException(e);
                    } else if (exceptionHandler != null) {
                        exceptionHandler.catchException(e);
                    }
                }
            }
        });
    }

    private interface CameraTask {
        boolean run() throws Exception;
    }

    /** Tells callback whether the camera is open. */
    public void isOpen(CameraCallback callback) {
        post(callback, new CameraTask() {
            @Override
            public boolean run() {
                return camera != null;
            }
        });
    }

    /**
     * Opens the camera, sets it up with config and starts its preview on holder's surface; the
     * start callback given at construction hears the outcome. Fails when the device has no camera.
     */
    public void openDriver(final CameraConfiguration config, final SurfaceHolder holder) {
        post(startCallback, new CameraTask() {
            @Override
            public boolean run() throws IOException {
                return open(config, holder) && startPreviewInternal();
            }
        });
    }

    private boolean open(CameraConfiguration config, SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = OpenCameraInterface.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        configuration = config;
        config.initFromCameraParameters(camera);
        try {
            config.setDesiredCameraParameters(camera, false);
        } catch (RuntimeException e) {
            // Some drivers refuse the full set: fall back to the safe one.
            config.setDesiredCameraParameters(camera, true);
        }
        camera.setPreviewDisplay(holder);
        previewCallback = new PreviewFrameCallback(config);
        return true;
    }

    /**
     * Closes the open camera, if any, and starts the one facing the other way on holder; the start
     * callback hears the outcome.
     */
    public void switchCamera(final CameraConfiguration config, final SurfaceHolder holder) {
        post(startCallback, new CameraTask() {
            @Override
            public boolean run() throws IOException {
                release();
                OpenCameraInterface.switchFacing();
                return open(config, holder) && startPreviewInternal();
            }
        });
    }

    /** Stops the preview and closes the camera. */
    public void closeDriver(CameraCallback callback) {
        post(callback, new CameraTask() {
            @Override
            public boolean run() {
                release();
                return true;
            }
        });
    }

    private void release() {
        stopPreviewInternal();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void startPreview(CameraCallback callback) {
        post(callback, new CameraTask() {
            @Override
            public boolean run() {
                return startPreviewInternal();
            }
        });
    }

    private boolean startPreviewInternal() {
        if (camera == null) {
            return false;
        }
        if (!previewing) {
            camera.startPreview();
            previewing = true;
            autoFocusManager = autoFocusManagerFactory.createAutoFocusManager(context, camera);
            if (autoFocusManager != null) {
                autoFocusManager.start();
            }
        }
        return true;
    }

    public void stopPreview(CameraCallback callback) {
        post(callback, new CameraTask() {
            @Override
            public boolean run() {
                return stopPreviewInternal();
            }
        });
    }

    private boolean stopPreviewInternal() {
        if (autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }
        if (camera == null || !previewing) {
            return false;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        if (previewCallback != null) {
            previewCallback.setHandler(null);
        }
        previewing = false;
        return true;
    }

    /**
     * Hands the next preview frame to message (its obj a DecodeMsgData), which is then sent.
     */
    public void requestPreviewFrame(final Message message) {
        post(null, new CameraTask() {
            @Override
            public boolean run() {
                if (camera == null || !previewing) {
                    return false;
                }
                previewCallback.setHandler(message);
                camera.setOneShotPreviewCallback(previewCallback);
                return true;
            }
        });
    }

    /** Focuses once; callback hears the outcome. */
    public void autoFocus(final Camera.AutoFocusCallback callback) {
        post(null, new CameraTask() {
            @Override
            public boolean run() {
                if (camera == null || !previewing) {
                    return false;
                }
                if (autoFocusManager != null) {
                    autoFocusManager.setAutoFocusCallback(callback);
                } else {
                    camera.autoFocus(callback);
                }
                return true;
            }
        });
    }

    /** Focuses, then takes a picture for pictureCallback. */
    public void takePicture(final Camera.PictureCallback pictureCallback) {
        post(null, new CameraTask() {
            @Override
            public boolean run() {
                if (camera == null || !previewing) {
                    return false;
                }
                focusRetry = 0;
                camera.autoFocus(new AutoFocusTakePictureCallback(CameraManager.this, pictureCallback));
                return true;
            }
        });
    }

    /** Turns the torch on or off; callback hears whether the camera was open. */
    public void setTorch(final boolean on, CameraCallback callback) {
        post(callback, new CameraTask() {
            @Override
            public boolean run() {
                if (camera == null) {
                    return false;
                }
                configuration.setTorch(camera, on);
                return true;
            }
        });
    }
}
