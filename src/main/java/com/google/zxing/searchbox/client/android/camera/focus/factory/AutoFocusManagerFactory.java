/*
 * Picks a focus manager from the camera's current focus mode. A camera that already focuses
 * continuously gets a FakeAutoFocusManager, and every other case gets null, which subclasses
 * replace with their own manager. When the static $ic interceptor is set and returns a non-null
 * result, that object is returned instead of running the check.
 */
package com.google.zxing.searchbox.client.android.camera.focus.factory;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;

import com.baidu.android.common.util.APIUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.android.camera.focus.manager.FakeAutoFocusManager;
import com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager;

public abstract class AutoFocusManagerFactory {
    public static Interceptable $ic;

    public IAutoFocusManager createAutoFocusManager(Context context, Camera camera) {
        InterceptResult invokeLL;
        Camera.Parameters parameters;
        String focusMode;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(36526, this, context, camera)) != null) {
            return (IAutoFocusManager) invokeLL.objValue;
        }
        // Continuous focus modes need no driven focusing, so a fake manager is enough.
        if (camera != null && (parameters = camera.getParameters()) != null && !TextUtils.isEmpty(focusMode = parameters.getFocusMode()) && ((APIUtils.hasICS() && TextUtils.equals(focusMode, "continuous-picture")) || (APIUtils.hasGingerbread() && TextUtils.equals(focusMode, "continuous-video")))) {
            // The result is null for a null camera, null parameters, an empty mode, or a
            // continuous mode whose API-level check fails. For example, "continuous-picture"
            // without hasICS() falls through to null.
            return new FakeAutoFocusManager(context, camera);
        }
        return null;
    }
}
