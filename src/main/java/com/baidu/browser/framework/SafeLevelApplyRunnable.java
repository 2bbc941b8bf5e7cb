/*
 * Applies the outcome of a URL check to a window. The check result is turned into a numeric level.
 * When the window is current, the level is shown on the search box and may raise a dialog or
 * popup; when it is not, the level is stored in the window's saved search box state. Afterwards
 * the level is recorded as mLastSafeLevel, so that a later run refreshes the popup only when the
 * level changes.
 */
package com.baidu.browser.framework;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.safeurl.SafeUrlInfo;
import com.baidu.searchbox.safeurl.SafeUrlManager;
import com.baidu.titan.runtime.Interceptable;

public class SafeLevelApplyRunnable implements Runnable {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;
    public final SafeUrlInfo safeResult;
    public final String url;
    public final int displayMode;

    public SafeLevelApplyRunnable(BdWindow bdWindow, SafeUrlInfo safeResult, String url, int displayMode) {
        this.bdWindow = bdWindow;
        this.safeResult = safeResult;
        this.url = url;
        this.displayMode = displayMode;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(8770, this) != null) {
            return;
        }
        // A null check result leaves the level at 0 and logs nothing to the manager.
        int safeLevel = 0;
        if (safeResult != null) {
            SafeUrlManager.getInstance().logSafeLevel(String.valueOf(bdWindow.hashCode()), url, safeResult.state);
            safeLevel = SafeUrlManager.levelOf(safeResult);
        }
        if (BdWindow.DEBUG) {
            Log.d("BdWindow", "setUrlSafeLevel level = " + safeLevel);
        }
        // Only the window the listener reports as current touches the UI; a background window
        // keeps the level for later.
        if (bdWindow.mWindowsListener != null && bdWindow.mWindowsListener.getCurrentWindow() == bdWindow) {
            if (BdWindow.DEBUG) {
                Log.d("BdWindow", "setUrlSafeLevel set level " + safeLevel + " on box");
            }
            bdWindow.mFrameView.getSearchbox().applyUrlSafeLevel(safeLevel, displayMode);
            // level 2 shows a risk dialog, level 1 shows the safety popup
            if (safeLevel == 2) {
                // safeResult cannot be null here, because a null result leaves the level at 0.
                if (safeResult.isMofangSource()) {
                    bdWindow.showFakeBaiduDialog("tool");
                } else {
                    bdWindow.showRiskyDialog("tool");
                }
            } else if (safeLevel != bdWindow.mLastSafeLevel) {
                SafeUrlManager.getInstance().dismissPopup();
                if (safeLevel == 1) {
                    SafeUrlManager.getInstance().showPopup(bdWindow.mFrameView.getSearchbox(), true, displayMode);
                }
            }
        } else if (bdWindow.mSearchBoxStateInfo != null) {
            if (BdWindow.DEBUG) {
                Log.d("BdWindow", "setUrlSafeLevel save level " + safeLevel + " in window");
            }
            bdWindow.mSearchBoxStateInfo.setUrlSafeLevel(safeLevel);
        }
        bdWindow.mLastSafeLevel = safeLevel;
        bdWindow.resetRiskyForbiddenForward();
    }
}
