/*
 * Forwards mic-view events from MicViewListener toward the MicrophoneController given at
 * construction. Both callbacks only pass themselves to the $ic hook when one is installed; with no
 * hook set they return without any effect.
 */
package com.baidu.voicesearch.middleware.controller;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.voicesearch.middleware.callback.MicViewListener;

public class MicViewEventAdapter implements MicViewListener {
    // Titan patch hook; a non-null result replaces the method body
    public static Interceptable $ic;
    /**
     * Controller supplied by the constructor, fixed for the adapter's lifetime.
     */
    public final MicrophoneController owner;

    public MicViewEventAdapter(MicrophoneController microphoneController) {
        this.owner = microphoneController;
    }

    @Override // com.baidu.voicesearch.middleware.callback.MicViewListener
    public void onMicViewLongPress() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(19840, this);
        }
    }

    @Override // com.baidu.voicesearch.middleware.callback.MicViewListener
    public void onMicViewAttachedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(19839, this);
        }
    }
}
