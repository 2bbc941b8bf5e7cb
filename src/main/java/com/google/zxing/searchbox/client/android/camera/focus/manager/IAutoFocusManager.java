package com.google.zxing.searchbox.client.android.camera.focus.manager;

import android.hardware.Camera;

/**
 * Keeps the camera in focus while the scanner runs: started with the preview, stopped with it.
 */
public interface IAutoFocusManager extends Camera.AutoFocusCallback {

    /** @return whether this camera needs autoFocus() calls to focus */
    boolean isUseAutoFocus();

    @Override
    void onAutoFocus(boolean success, Camera camera);

    /** Focuses once and reports the outcome to callback. */
    void setAutoFocusCallback(Camera.AutoFocusCallback callback);

    void start();

    void stop();
}
