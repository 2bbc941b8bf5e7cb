/*
 * Focus manager for cameras that need no explicit focusing, so it never calls camera.autoFocus.
 * start() and stop() do nothing unless the $ic interceptor is set. Any callback registered through
 * setAutoFocusCallback is told at once that focus succeeded, so callers can treat this like the
 * driven managers and go straight on.
 */
package com.google.zxing.searchbox.client.android.camera.focus.manager;

import android.content.Context;
import android.hardware.Camera;

import com.baidu.titan.runtime.Interceptable;

public class FakeAutoFocusManager extends AbstractAutoFocusManager {
    public static Interceptable $ic;

    public FakeAutoFocusManager(Context context, Camera camera) {
        super(context, camera);
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager, android.hardware.Camera.AutoFocusCallback
    public void onAutoFocus(boolean success, Camera camera) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeCommon(36551, this, new Object[]{Boolean.valueOf(success), camera, null});
        }
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager
    public void setAutoFocusCallback(Camera.AutoFocusCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(36552, this, callback) == null) {
            if (callback != null) {
                // Success is reported synchronously on the caller's thread, with the stored
                // camera. A null callback is ignored, and nothing is kept.
                callback.onAutoFocus(true, this.camera);
            }
        }
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager
    public void start() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(36553, this);
        }
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager
    public void stop() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(36554, this);
        }
    }
}
