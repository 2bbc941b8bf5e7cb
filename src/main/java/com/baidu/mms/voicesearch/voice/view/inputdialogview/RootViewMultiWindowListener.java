/*
 * Listener that, on entering multi-window mode, tells the root view and then the presenter, which
 * per its contract ends the running voice input; leaving the mode is only logged.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.titan.runtime.Interceptable;

public class RootViewMultiWindowListener implements PermissionFragment.MultiWindowListener {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final InputDialogRootView rootView;

    public RootViewMultiWindowListener(InputDialogRootView view) {
        this.rootView = view;
    }

    @Override
    public void onMultiWindowChanged(boolean isMultiWindowMode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(30345, this, isMultiWindowMode) != null) {
            return;
        }
        AppLogger.i("InputDialogRootView", "onMultiWindowModeChanged:" + isMultiWindowMode);
        // Only entering the mode is acted on; a false value is logged and then ignored.
        if (isMultiWindowMode) {
            rootView.handleMultiWindowMode(true);
            rootView.getPresenter().setMultiWindowMode(true);
        }
    }
}
