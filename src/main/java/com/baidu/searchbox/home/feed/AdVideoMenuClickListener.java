/*
 * Opens the ad video detail page's menu when the menu control is tapped, delegating entirely to
 * the activity's showMenu.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class AdVideoMenuClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final AdVideoDetailActivity activity;

    public AdVideoMenuClickListener(AdVideoDetailActivity adVideoDetailActivity) {
        this.activity = adVideoDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19518, this, view) == null) {
            // The tapped view is not inspected, so any view this listener is set on opens the same
            // menu.
            this.activity.showMenu();
        }
    }
}
