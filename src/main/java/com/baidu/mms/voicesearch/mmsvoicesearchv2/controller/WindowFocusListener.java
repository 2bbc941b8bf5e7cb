/*
 * One-shot window focus listener for SmallUpScreenFragmentController. On the first focus change it
 * unregisters itself from the ViewTreeObserver. Then, if a fragment is present, losing focus
 * clears the fragment's pending press-down and gaining focus shows its ready state.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.view.ViewTreeObserver;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.titan.runtime.Interceptable;

public class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public static Interceptable $ic;
    public final SmallUpScreenFragmentController controller;
    /**
     * The observer this listener must remove itself from; it is kept because the callback does not
     * provide it.
     */
    public final ViewTreeObserver observer;

    public WindowFocusListener(SmallUpScreenFragmentController mController, ViewTreeObserver mObserver) {
        this.controller = mController;
        this.observer = mObserver;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public void onWindowFocusChanged(boolean hasFocus) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(27869, this, hasFocus) == null) {
            AppLogger.e("SmallUpScreenFragmentController", "onWindowFocusChanged-" + hasFocus);
            // Removal comes first, so only the first focus change is handled, whichever way it
            // went.
            this.observer.removeOnWindowFocusChangeListener(this);
            if (SmallUpScreenFragmentController.fragmentOf(this.controller) != null) {
                // With no fragment, the event only logs and unregisters.
                if (!hasFocus) {
                    SmallUpScreenFragmentController.fragmentOf(this.controller).setPendingPressDown(false);
                } else {
                    SmallUpScreenFragmentController.fragmentOf(this.controller).showReadyState();
                }
            }
        }
    }
}
