/*
 * Handles the end of an autofocus pass. While CameraManager allows retries, a failed focus goes
 * back to it for another attempt. Otherwise the picture is taken with the stored picture callback
 * and autofocus is cancelled. Any exception cancels autofocus and restarts the preview.
 */
package com.google.zxing.searchbox.client.android.camera;

import android.hardware.Camera;
import android.util.Log;

public class AutoFocusTakePictureCallback implements Camera.AutoFocusCallback {

    public final CameraManager cameraManager;
    public Camera.PictureCallback pictureCallback;

    public AutoFocusTakePictureCallback(CameraManager manager,
                                        Camera.PictureCallback pictureCallback) {
        cameraManager = manager;
        this.pictureCallback = pictureCallback;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (CameraManager.DEBUG)
            Log.d("CameraManager", "camera autofocus state is" + success);

        try {
            // A successful focus, or a failure once no retry is allowed, both fall through to
            // taking the picture.
            if (!success && CameraManager.canRetryFocus(cameraManager)) {
                CameraManager.retryTakePicture(cameraManager, this.pictureCallback);
            } else {
                camera.takePicture(null, null, pictureCallback);
                camera.cancelAutoFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            camera.cancelAutoFocus();
            if (CameraManager.DEBUG)
                Log.d("CameraManager", "takePicture Exception");
            cameraManager.startPreview(null);
        }
    }
}
