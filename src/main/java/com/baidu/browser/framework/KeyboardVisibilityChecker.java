/*
 * Measures the frame view's bottom edge on screen. When the input method is not shown, keyboard
 * listening is on and the bottom has moved down since the last run, it passes the new bottom to
 * the foreground light app container. The last measured bottom is saved in the frame view after
 * every run, so each run compares against the one before.
 */
package com.baidu.browser.framework;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.browser.lightapp.open.WebappContainerManager;
import com.baidu.titan.runtime.Interceptable;

/**
 * Notifies the foreground light app container when the keyboard has been hidden.
 */
public class KeyboardVisibilityChecker implements Runnable {
    // runtime patch hook
    public static Interceptable $ic;
    public final BdFrameView frameView;

    public KeyboardVisibilityChecker(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9016, this) != null) {
            return;
        }
        int[] screenLocation = new int[2];
        frameView.getLocationOnScreen(screenLocation);
        // Bottom edge in screen coordinates: for a view at y 200 with height 1000, bottomY is
        // 1200.
        int bottomY = screenLocation[1] + frameView.getHeight();

        if (BdFrameView.DEBUG) {
            Log.d("BdFrameView", "height :" + frameView.getHeight());
            Log.d("BdFrameView", "screenLocation[y] :" + screenLocation[1]);
        }

        // if keyboard has been shown, do not call webapp ability
        if (!frameView.isInputMethodShowed(frameView.getHeight())) {
            // A larger bottom than last time means the view grew, as when the keyboard closes.
            if (frameView.mNeedListenKeyboard && bottomY > frameView.mLastMesureBottomPosY) {
                if (BdFrameView.DEBUG) {
                    Log.d("BdFrameView", "keyboard hide, call webapp");
                }
                // notify the foreground light app container
                WebappAblityContainer container = WebappContainerManager.getInstance().getForegroundContainer();
                if (container != null) {
                    container.onKeyboardPosChange(bottomY);
                }
            }
        }
        // Updated even when no notification is sent, so the next comparison uses this measurement.
        frameView.mLastMesureBottomPosY = bottomY;
    }
}
