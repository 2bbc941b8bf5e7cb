/*
 * Click handler for the skin-center action bar's right menu button; it opens the activity's popup
 * menu.
 */
package com.baidu.searchbox.theme.skin;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class MenuButtonClickListener implements View.OnClickListener {
    public final SkinCenterNewActivity activity;
    public static Interceptable $ic;

    public MenuButtonClickListener(SkinCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(51601, this, v) == null) {
            // The menu is built on the first click, anchored to that view, and the same instance
            // is shown on later clicks.
            if (SkinCenterNewActivity.getMenu(this.activity) == null) {
                SkinCenterNewActivity.callShowSkinMenu(this.activity, v);
            }
            SkinCenterNewActivity.getMenu(this.activity).show();
        }
    }
}
