/*
 * Adapts BdActionBar's double-click callback to the activity. The view argument is ignored, and
 * onActionBarDoubleClick is called on the ActionBarBaseActivity given at construction, unless a
 * non-null patch-hook result takes over.
 */
package com.baidu.searchbox;

import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.titan.runtime.Interceptable;

public class ActionBarDoubleClickListener implements BdActionBar.DoubleClickListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final ActionBarBaseActivity activity;

    public ActionBarDoubleClickListener(ActionBarBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoubleClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15948, this, v) != null) {
            return;
        }
        this.activity.onActionBarDoubleClick();
    }
}
