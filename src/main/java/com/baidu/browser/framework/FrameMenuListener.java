package com.baidu.browser.framework;

import android.view.View;

import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.browser.menu.ToolbarMenuHandler;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Handles toolbar menu items for the frame view.
 */
public class FrameMenuListener extends ToolbarMenuHandler {
    // runtime patch hook
    public static Interceptable $ic;
    public final BdFrameView frameView;

    public FrameMenuListener(BdFrameView frameView) {
        this.frameView = frameView;
        setTabInfo(frameView);
    }

    /**
     * Returns true only for forward, home and font size. Other ids, including save page, are
     * reported as not consumed; the frame's other items go to the common tool bar handler.
     */
    @Override
    public boolean onItemSelected(View anchorView, CommonMenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(8991, this, anchorView, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        switch (item.getItemId()) {
            case 29: // forward
                frameView.goForward();
                return true;
            case 28: // home
                frameView.goToHome();
                return true;
            case 6: // font size
                frameView.popUpFontSizeSettingWindow();
                return true;
            case 18: // save page, handled but reported as not consumed
                if (BdFrameView.DEBUG) {
                    // Saving runs only when BdFrameView.DEBUG is set. The result is false either
                    // way.
                    saveWebPage();
                }
                return false;
        }
        return super.onItemSelected(anchorView, item);
    }

    /**
     * Hands a SavePageTask to TaskExecutor under the name ProcessSaveWeb. Does nothing unless
     * DEBUG is set.
     */
    public void saveWebPage() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(8992, this) != null) {
            return;
        }
        if (BdFrameView.DEBUG) {
            TaskExecutor.execute(new SavePageTask(this), "ProcessSaveWeb");
        }
    }

}
