/*
 * Builds the movement-triggered SensorDrivenAutoFocusManager. It defers to the base class's
 * focus-mode check and only creates its own manager when that check returns null.
 */
package com.google.zxing.searchbox.client.android.camera.focus.factory;

import android.content.Context;
import android.hardware.Camera;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager;
import com.google.zxing.searchbox.client.android.camera.focus.manager.SensorDrivenAutoFocusManager;

public class SensorDrivenAutoFocusManagerFactory extends AutoFocusManagerFactory {
    public static Interceptable $ic;

    @Override // com.google.zxing.searchbox.client.android.camera.focus.factory.AutoFocusManagerFactory
    public IAutoFocusManager createAutoFocusManager(Context context, Camera camera) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(36532, this, context, camera)) != null) {
            return (IAutoFocusManager) invokeLL.objValue;
        }
        // Continuous focus modes come back as a FakeAutoFocusManager, and all other modes come
        // back as null.
        IAutoFocusManager createAutoFocusManager = super.createAutoFocusManager(context, camera);
        if (createAutoFocusManager == null) {
            // Needs a non-null camera and a context that can supply the sensor service, since the
            // constructor reads both.
            return new SensorDrivenAutoFocusManager(context, camera);
        }
        return createAutoFocusManager;
    }
}
