/*
 * Forwards clicks on an ExtMenuItem to AccountUserInfoWebActivity.onAccOptionsMenuItemSelected, so
 * menu handling stays in the activity. A non-null result from the static $ic hook replaces that
 * forwarding.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.titan.runtime.Interceptable;

public class OptionsMenuListener implements ExtMenuItem.MenuItemClickListener {
    public static Interceptable $ic;

    public final AccountUserInfoWebActivity activity;

    public OptionsMenuListener(AccountUserInfoWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38153, this, item) != null) {
            return;
        }
        activity.onAccOptionsMenuItemSelected(item);
    }
}
