package com.baidu.searchbox.lockscreen.video;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * Tap handler of the loading footer: loads the next page of videos unless a load is running.
 */
public class LoadMoreFooterClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final LockScreenVideoDeatilActivity activity;

    public LoadMoreFooterClickListener(LockScreenVideoDeatilActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30393, this, v) == null) {
            // Ignored while isLoading reports true for the activity.
            if (!this.activity.loading) {
                this.activity.loadVideoList(false);
            }
        }
    }
}
