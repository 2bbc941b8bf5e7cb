/*
 * Builds the thread-based AutoFocusManager. It first defers to the base class's focus-mode check
 * and only creates its own manager when that check returns null.
 */
package com.google.zxing.searchbox.client.android.camera.focus.factory;

import android.content.Context;
import android.hardware.Camera;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.android.camera.focus.manager.AutoFocusManager;
import com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager;

public class RepeatedAutoFocusManagerFactory extends AutoFocusManagerFactory {
    public static Interceptable $ic;

    @Override // com.google.zxing.searchbox.client.android.camera.focus.factory.AutoFocusManagerFactory
    public IAutoFocusManager createAutoFocusManager(Context context, Camera camera) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(36530, this, context, camera)) != null) {
            return (IAutoFocusManager) invokeLL.objValue;
        }
        // A continuous focus mode yields a FakeAutoFocusManager here, and every other case,
        // including a null camera, comes back null.
        IAutoFocusManager createAutoFocusManager = super.createAutoFocusManager(context, camera);
        if (createAutoFocusManager == null) {
            // Needs a non-null camera, since the base manager's constructor reads the camera's
            // parameters.
            return new AutoFocusManager(context, camera);
        }
        return createAutoFocusManager;
    }
}
