/*
 * Reacts to an account login result. Only a result code of 0 opens the camera entry stored in
 * VideoPlayConfig. The entry is opened with the context held by the tab click listener given at
 * construction.
 */
package com.baidu.searchbox.home.feed.video.mini;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.titan.runtime.Interceptable;

public class LoginResultListener implements BoxAccountManager.OnLoginResultListener {
    public static Interceptable $ic;

    private final MiniVideoTabClickListener clickListener;

    public LoginResultListener(MiniVideoTabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int resultCode) {
        // If a hook is installed in $ic and it returns non-null, the camera scheme is not invoked.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(20619, this, resultCode) != null) {
            return;
        }
        if (resultCode == 0) {
            Utility.invokeSchemeOrCmd(clickListener.context, VideoPlayConfig.getCameraConfig(),
                                                          "inside");
        }
    }
}
