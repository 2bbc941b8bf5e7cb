/*
 * Turns clicks on the full-screen floating button into full-screen events sent by the fragment. A
 * click on the body first marks the float image as clicked. It then maps the fragment's
 * mShowFullScreen string to an event type. A click on close sends its fixed type directly.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.lightbrowser.FullScreenFloatView;
import com.baidu.titan.runtime.Interceptable;

/**
 * 全屏悬浮按钮点击回调
 */
public class FullScreenClickListener implements FullScreenFloatView.FloatViewClickListener {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final BaseToolBarFragment homeFragment;

    public FullScreenClickListener(BaseToolBarFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23263, this) != null) {
            return;
        }
        // The image is marked as clicked before the event is sent, whichever type is chosen.
        homeFragment.setFloatViewImageClicked();
        int fullScreenType = -1;
        // "2" sends type 1 and "1" sends type 2. Any other value, null included, sends -1. onCloseClick
        // always sends 3.
        if ("2".equals(homeFragment.mShowFullScreen)) {
            fullScreenType = 1;
        } else if ("1".equals(homeFragment.mShowFullScreen)) {
            fullScreenType = 2;
        }
        homeFragment.sendFullScreenEvent(fullScreenType);
    }

    @Override
    public void onCloseClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23264, this) != null) {
            return;
        }
        // Closing does not mark the float image as clicked, unlike onClick.
        homeFragment.sendFullScreenEvent(3);
    }
}
