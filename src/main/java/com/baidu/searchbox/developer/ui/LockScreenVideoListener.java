/*
 * Click handler that starts the lock-screen video detail activity with an explicit Intent and no
 * extras, from the host panel's mContext.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.lockscreen.video.LockScreenVideoDeatilActivity;
import com.baidu.titan.runtime.Interceptable;

/**
 *    锁屏视频调试
 */
public class LockScreenVideoListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public LockScreenVideoListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46743, this, v) != null) {
            // A non-null result from the static interceptor returns before the activity is
            // started.
            return;
        }
        Intent launcherIntent = new Intent(host.mContext, LockScreenVideoDeatilActivity.class);
        // The launch uses the panel's stored context, not the clicked view's context.
        host.mContext.startActivity(launcherIntent);

    }
}
