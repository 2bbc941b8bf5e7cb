/*
 * Runnable that measures where the framework view's bottom edge sits on screen. It tells the
 * foreground web-app container when the keyboard looks closed. Each run compares the new bottom
 * with mLastMesureBottomPosY from the run before, then stores the new value, so repeated runs
 * follow the edge as it moves.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.browser.lightapp.open.WebappContainerManager;
import com.baidu.titan.runtime.Interceptable;

public class FrameWorkKeyboardChecker implements Runnable {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserFrameWorkView frameWorkView;

    public FrameWorkKeyboardChecker(LightBrowserFrameWorkView frameWorkView) {
        this.frameWorkView = frameWorkView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26740, this) != null) {
            return;
        }
        int[] location = new int[2];
        this.frameWorkView.getLocationOnScreen(location);
        // This is the screen y of the bottom edge; for example, a top at y 100 with height 1500
        // gives 1600.
        int checkPositionY = location[1] + this.frameWorkView.getHeight();
        if (LightBrowserFrameWorkView.DEBUG) {
            Log.d("LightBrowserView", "height :" + this.frameWorkView.getHeight());
            Log.d("LightBrowserView", "screenLocation[y] :" + location[1]);
        }
        // The container is told only when no input method is shown, listening is on and the bottom
        // moved down. For example, a bottom that was 1000 and is now 1600 reports 1600, while an
        // unchanged 1600 reports nothing.
        if (!this.frameWorkView.isInputMethodShowed(this.frameWorkView.getHeight()) && this.frameWorkView.mNeedListenKeyboard && checkPositionY > this.frameWorkView.mLastMesureBottomPosY) {
            if (LightBrowserFrameWorkView.DEBUG) {
                Log.d("LightBrowserView", "keyboard hide, call webapp");
            }
            WebappAblityContainer container = WebappContainerManager.getInstance().getForegroundContainer();
            if (container != null) {
                container.onKeyboardPosChange(checkPositionY);
            }
        }
        // The value is stored even when nothing was reported, so the next run always compares
        // against the latest measurement.
        this.frameWorkView.mLastMesureBottomPosY = checkPositionY;
    }
}
