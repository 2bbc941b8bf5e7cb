/*
 * Passes menu item clicks to the owning AdVideoDetailActivity. The activity's onItemClick result
 * becomes the handled flag returned to the menu.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.browser.menu.MenuItemClickListener;
import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AdVideoMenuItemListener implements MenuItemClickListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final AdVideoDetailActivity activity;

    public AdVideoMenuItemListener(AdVideoDetailActivity adVideoDetailActivity) {
        this.activity = adVideoDetailActivity;
    }

    @Override // com.baidu.browser.menu.MenuItemClickListener
    public boolean onItemClick(View view, CommonMenuItem menuItem) {
        Interceptable interceptable = $ic;
        // A non-null hook result supplies the returned boolean, and then the activity is not
        // consulted.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(19531, this, view, menuItem);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.activity.onItemClick(menuItem);
    }
}
