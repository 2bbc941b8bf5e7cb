/*
 * Click listener for the novel home back button. It sends the click through the activity's
 * onBackPressed, so it takes the same path as the system back key.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class NovelHomeBackClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final NovelHomeActivity activity;

    public NovelHomeBackClickListener(NovelHomeActivity novelHomeActivity) {
        this.activity = novelHomeActivity;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48508, this, view) == null) {
            this.activity.onBackPressed();
        }
    }
}
