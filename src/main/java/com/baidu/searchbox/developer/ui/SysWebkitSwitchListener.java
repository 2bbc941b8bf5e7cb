/*
 * Flips the "USE_SYS_WEBKIT" flag in DefaultPrefs and restarts the app.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.PageUtility.DefaultPrefs;
import com.baidu.searchbox.util.AppRestarter;
import com.baidu.titan.runtime.Interceptable;

public class SysWebkitSwitchListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public SysWebkitSwitchListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46781, this, view) != null) {
            return;
        }
        // A missing flag reads as false, so the first click stores true and each later click
        // inverts the stored value.
        boolean autoSwitch = DefaultPrefs.getInstance().getBoolean("USE_SYS_WEBKIT", false);
        DefaultPrefs.getInstance().putBoolean("USE_SYS_WEBKIT", !autoSwitch);
        AppRestarter.restart(view.getContext(), true);
    }
}
