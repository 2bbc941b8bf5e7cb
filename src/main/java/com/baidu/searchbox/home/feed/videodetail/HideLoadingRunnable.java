/*
 * Hides the activity's loading view. It first marks the view GONE and then dismisses it.
 * ShowLoadingRunnable does the reverse.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;
import com.baidu.titan.runtime.Interceptable;

public class HideLoadingRunnable implements Runnable {
    public static Interceptable $ic;
    public final VideoDetailBaseActivity activity;

    public HideLoadingRunnable(VideoDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(21726, this) == null) {
            // The loading view may be absent, and in that case the run does nothing.
            if (this.activity.mLoadingView != null) {
                this.activity.mLoadingView.setVisibility(View.GONE);
                this.activity.mLoadingView.dismiss();
            }
        }
    }
}
