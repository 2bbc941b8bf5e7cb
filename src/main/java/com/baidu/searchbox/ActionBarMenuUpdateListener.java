/*
 * Relays an ExtMenuController menu update to the activity. onMenuItemsUpdate hands the same list
 * reference to onUpdateOptionsMenuItems without copying or filtering it, so the activity sees
 * exactly the items the controller reported.
 */
package com.baidu.searchbox;

import com.baidu.android.ext.widget.menu.ExtMenuController;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class ActionBarMenuUpdateListener implements ExtMenuController.MenuUpdateListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final ActionBarBaseActivity activity;

    public ActionBarMenuUpdateListener(ActionBarBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemsUpdate(List<ExtMenuItem> list) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(16640, this, list) != null) {
            return;
        }
        this.activity.onUpdateOptionsMenuItems(list);
    }
}
