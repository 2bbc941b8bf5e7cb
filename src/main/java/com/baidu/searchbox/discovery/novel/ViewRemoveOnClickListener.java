/*
 * Click listener that removes a captured overlay view from the activity window's decor view. It
 * removes that stored view, not the one that was clicked.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.titan.runtime.Interceptable;

public class ViewRemoveOnClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final NovelHomeActivity activity;
    public final View overlayView;

    public ViewRemoveOnClickListener(NovelHomeActivity novelHomeActivity, View view) {
        this.activity = novelHomeActivity;
        this.overlayView = view;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // ViewGroup.removeView does nothing if the overlay is no longer a child, so repeated
        // clicks do no harm.
        if (interceptable == null || interceptable.invokeL(48506, this, view) == null) {
            ((ViewGroup) this.activity.getWindow().getDecorView()).removeView(this.overlayView);
        }
    }
}
