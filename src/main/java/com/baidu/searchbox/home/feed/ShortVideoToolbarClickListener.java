/*
 * On a toolbar tap in the short video detail page, fires the ontoolbar_click broadcast event
 * through the activity, then shows the toolbar menu if one exists.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ShortVideoToolbarClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final ShortVideoDetailActivity activity;

    public ShortVideoToolbarClickListener(ShortVideoDetailActivity shortVideoDetailActivity) {
        this.activity = shortVideoDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19496, this, view) == null) {
            this.activity.broadcastFire("_Box_&&_Box_.event.broadcast.fire", "ontoolbar_click", "");
            // The broadcast fires even when mToolBarMenu is null; only the menu display is
            // skipped.
            if (this.activity.mToolBarMenu != null) {
                this.activity.mToolBarMenu.show();
            }
        }
    }
}
