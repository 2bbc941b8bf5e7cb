/*
 * Routes the lock-screen action bar's clicks to the video detail activity: close finishes the
 * activity, and back runs no code of its own.
 */
package com.baidu.searchbox.lockscreen.video;

import com.baidu.searchbox.lockscreen.LockScreenActionBar;
import com.baidu.titan.runtime.Interceptable;

public class ActionBarListener implements LockScreenActionBar.ActionBarListener {
    public static Interceptable $ic;
    public final LockScreenVideoDeatilActivity activity;

    public ActionBarListener(LockScreenVideoDeatilActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onCloseClick() {
        // Each handler here first offers the call to the static $ic interceptor, and a non-null
        // result from it skips the normal body.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30405, this) == null) {
            this.activity.finish();
        }
    }

    @Override
    public void onBackClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(30406, this);
        }
    }
}
