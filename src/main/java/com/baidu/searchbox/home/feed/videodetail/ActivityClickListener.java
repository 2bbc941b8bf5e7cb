/*
 * Click handler bound to one VideoDetailBaseActivity: any click asks that activity to refresh its
 * data through onRefreshData, unless the static Interceptable hook $ic is set and returns a
 * non-null result.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ActivityClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final VideoDetailBaseActivity activity;

    public ActivityClickListener(VideoDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(21722, this, v) == null) {
            this.activity.onRefreshData();
        }
    }
}
