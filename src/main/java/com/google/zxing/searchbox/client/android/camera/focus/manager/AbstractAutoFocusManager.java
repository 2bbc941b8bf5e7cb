/*
 * Shared base for focus managers. The constructor decides once, from the focus mode at creation
 * time, whether explicit auto focus is used, and subclasses check isUseAutoFocus() before
 * requesting or cancelling focus. The camera reference is kept so subclasses can issue their focus
 * calls on it.
 */
package com.google.zxing.searchbox.client.android.camera.focus.manager;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import com.baidu.searchbox.qrcode.decode.BarcodeReader;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.android.camera.open.OpenCameraInterface;

import java.util.ArrayList;
import java.util.Collection;

public abstract class AbstractAutoFocusManager implements IAutoFocusManager {
    public static Interceptable $ic;
    public static final String TAG = "Decode";
    public static final boolean DEBUG = BarcodeReader.DEBUG;
    /**
     * Modes in which focus must be triggered explicitly. Any other mode, including the continuous
     * ones, leaves useAutoFocus false.
     */
    public static final Collection FOCUS_MODES = new ArrayList(2);
    public Camera camera;
    public boolean useAutoFocus;

    static {
        FOCUS_MODES.add("auto");
        FOCUS_MODES.add("macro");
    }

    /**
     * The camera must be non-null because its parameters are read here. Subclass constructors call
     * start() only after this has set useAutoFocus.
     */
    public AbstractAutoFocusManager(Context context, Camera camera) {
        this.camera = camera;
        String focusMode = camera.getParameters().getFocusMode();
        // Auto focus stays off whenever OpenCameraInterface.isFrontCamera() is true, even in
        // "auto" or "macro" mode.
        this.useAutoFocus = FOCUS_MODES.contains(focusMode) && !OpenCameraInterface.isFrontCamera();
        if (DEBUG) {
            Log.i(TAG, "Current focus mode '" + focusMode + "'; use auto focus? " + this.useAutoFocus);
        }
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager
    public boolean isUseAutoFocus() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(36535, this)) == null) ? this.useAutoFocus : invokeV.booleanValue;
    }

    @Override
    public abstract void onAutoFocus(boolean success, Camera camera);

    @Override
    public abstract void start();

    @Override
    public abstract void stop();
}
