/*
 * Runnable that checks the light browser view's on-screen bottom edge to detect the keyboard
 * closing. It reports that edge to the foreground web-app container and records it in
 * mLastMesureBottomPosY. Each run compares against the value left by the previous run.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.browser.lightapp.open.WebappContainerManager;
import com.baidu.titan.runtime.Interceptable;

public class KeyboardChecker implements Runnable {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserView browserView;

    public KeyboardChecker(LightBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26744, this) != null) {
            return;
        }
        int[] location = new int[2];
        this.browserView.getLocationOnScreen(location);
        // The bottom edge is the view's screen top plus its height; for example, top 200 and
        // height 1000 give 1200.
        int checkPositionY = location[1] + this.browserView.getHeight();
        if (LightBrowserView.DEBUG) {
            Log.d("LightBrowserView", "height :" + this.browserView.getHeight());
            Log.d("LightBrowserView", "screenLocation[y] :" + location[1]);
        }
        // A report needs three things: no input method showing, mNeedListenKeyboard set, and the
        // bottom lower than before. For example, 900 rising to 1200 reports 1200, and 1200 falling
        // to 900 does not.
        if (!this.browserView.isInputMethodShowed(this.browserView.getHeight()) && this.browserView.mNeedListenKeyboard && checkPositionY > this.browserView.mLastMesureBottomPosY) {
            if (LightBrowserView.DEBUG) {
                Log.d("LightBrowserView", "keyboard hide, call webapp");
            }
            WebappAblityContainer container = WebappContainerManager.getInstance().getForegroundContainer();
            if (container != null) {
                container.onKeyboardPosChange(checkPositionY);
            }
        }
        // This is always overwritten, so a downward move is reported only once, relative to the
        // previous run.
        this.browserView.mLastMesureBottomPosY = checkPositionY;
    }
}
