/*
 * Forwards each click on an options-menu item to the activity's onOptionsMenuItemSelected, passing
 * the clicked ExtMenuItem unchanged. The activity given to the constructor is the only target, and
 * a non-null patch-hook result skips the call.
 */
package com.baidu.searchbox;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.titan.runtime.Interceptable;

public class ActionBarMenuItemListener implements ExtMenuItem.MenuItemClickListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final ActionBarBaseActivity activity;

    public ActionBarMenuItemListener(ActionBarBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(11021, this, item) != null) {
            return;
        }
        this.activity.onOptionsMenuItemSelected(item);
    }
}
