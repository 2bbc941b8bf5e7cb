/*
 * Implements ISmallUpScreenFragmentController on behalf of the MicrophoneController given at
 * construction, and every method only routes its arguments to the $ic hook. With no hook installed
 * the void methods return without effect and onBackPressed returns false.
 */
package com.baidu.voicesearch.middleware.controller;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class SmallUpScreenAdapter implements ISmallUpScreenFragmentController {
    // Titan patch hook; a non-null result replaces the method body
    public static Interceptable $ic;
    /**
     * Controller passed to the constructor, fixed for the adapter's lifetime.
     */
    public final MicrophoneController owner;

    public SmallUpScreenAdapter(MicrophoneController microphoneController) {
        this.owner = microphoneController;
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController
    public boolean onBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(19833, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Reached when no hook is set or the hook returns null, so the default answer is false.
        return false;
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController
    public void onMicViewAttachFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook's return value is ignored here because the method is void.
            interceptable.invokeV(19834, this);
        }
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController
    public void onMicViewDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(19835, this);
        }
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController
    public void onMicViewVisibilityChanged(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The int is passed to invokeI unchanged.
            interceptable.invokeI(19836, this, i);
        }
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController
    public void pressDownActionFromOut(long j) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeCommon takes an Object array, so the long argument is boxed into its first
            // slot.
            Object[] args = new Object[2];
            args[0] = j;
            interceptable.invokeCommon(19837, this, args);
        }
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController
    public void addLog(String str, String str2, HashMap<String, String> hashMap) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // All three arguments, including a null map, are forwarded as given.
            interceptable.invokeLLL(19832, this, str, str2, hashMap);
        }
    }
}
