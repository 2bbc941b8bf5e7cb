/*
 * Click handler that asks the explore activity to show its result panel. Unlike the hide and
 * toggle listeners, it checks neither the panel's visibility nor the state controller.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class PanelShowClickListener implements View.OnClickListener {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelExploreActivity activity;

    public PanelShowClickListener(NovelExploreActivity inActivity) {
        this.activity = inActivity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48459, this, v) != null) {
            return;
        }
        NovelExploreActivity.showResultPanel(activity);
    }

}
