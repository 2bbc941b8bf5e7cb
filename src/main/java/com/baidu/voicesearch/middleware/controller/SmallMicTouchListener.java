/*
 * Touch handler for the small microphone icon that acts on press-down only. It reaches the
 * controller's callback, voice-from value and mic controller through SmallMicViewController's
 * static accessors, so it sees their values as they are at the moment of each touch.
 */
package com.baidu.voicesearch.middleware.controller;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SmallMicTouchListener implements View.OnTouchListener {
    // Titan patch hook; a non-null result replaces the method body
    public static Interceptable $ic;
    public final SmallMicViewController controller;

    public SmallMicTouchListener(SmallMicViewController smallMicViewController) {
        this.controller = smallMicViewController;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(19856, this, view, motionEvent);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        if (motionEvent != null) {
            // Action 0 is MotionEvent.ACTION_DOWN; on it the text-result callback receives the
            // voice-from value first, then the mic controller's onClick runs, each step skipped
            // when its target is null.
            switch (motionEvent.getAction()) {
                case 0:
                    if (SmallMicViewController.getCallback(this.controller) != null) {
                        AppLogger.v("SmallMicViewController", "mSmallMicViewControllerCallback.onSmallMicViewClicked");
                        SmallMicViewController.getCallback(this.controller).onTextResult(SmallMicViewController.getVoiceFrom(this.controller));
                    }
                    if (SmallMicViewController.getMicController(this.controller) != null) {
                        SmallMicViewController.getMicController(this.controller).onClick();
                    }
                    break;
                default:
                    break;
            }
        }
        // True for every event, even a null one, so the view consumes the whole gesture and later
        // MOVE or UP events come back here and fall into the default branch.
        return true;
    }
}
