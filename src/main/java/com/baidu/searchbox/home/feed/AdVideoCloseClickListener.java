/*
 * Closes the ad video detail page when its close control is tapped, first caching a key-only UE
 * statistic and then finishing the activity.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class AdVideoCloseClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final AdVideoDetailActivity activity;

    public AdVideoCloseClickListener(AdVideoDetailActivity adVideoDetailActivity) {
        this.activity = adVideoDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19520, this, view) == null) {
            // The cache call comes before finish(), so every close tap that reaches this body
            // caches the entry even though the page is ending.
            this.activity.addOnlyKeyUEStatisticCache("015102");
            this.activity.finish();
        }
    }
}
