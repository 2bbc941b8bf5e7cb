/*
 * Click handler that hides the explore result panel through the activity. It acts only while the
 * panel is VISIBLE, so a click on a hidden or gone panel does nothing.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class PanelHideClickListener implements View.OnClickListener {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelExploreActivity activity;

    public PanelHideClickListener(NovelExploreActivity inActivity) {
        this.activity = inActivity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48457, this, v) != null) {
            return;
        }
        if (NovelExploreActivity.getResultPanel(activity).getVisibility() == View.VISIBLE) {
            NovelExploreActivity.hideResultPanel(activity);
        }
    }

}
