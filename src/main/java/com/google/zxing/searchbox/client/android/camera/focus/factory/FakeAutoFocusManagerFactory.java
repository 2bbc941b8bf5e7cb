/*
 * Ignores the camera's focus mode and hands back a FakeAutoFocusManager, unless the $ic
 * interceptor supplies a result first.
 */
package com.google.zxing.searchbox.client.android.camera.focus.factory;

import android.content.Context;
import android.hardware.Camera;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.android.camera.focus.manager.FakeAutoFocusManager;
import com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager;

public class FakeAutoFocusManagerFactory extends AutoFocusManagerFactory {
    public static Interceptable $ic;

    @Override // com.google.zxing.searchbox.client.android.camera.focus.factory.AutoFocusManagerFactory
    public IAutoFocusManager createAutoFocusManager(Context context, Camera camera) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(36528, this, context, camera)) != null) {
            return (IAutoFocusManager) invokeLL.objValue;
        }
        // The manager is built even for modes such as "auto". Its start and stop do no focusing,
        // and its callback reports success at once.
        return new FakeAutoFocusManager(context, camera);
    }
}
