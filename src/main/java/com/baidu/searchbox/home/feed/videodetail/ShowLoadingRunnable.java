package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;
import com.baidu.titan.runtime.Interceptable;

public class ShowLoadingRunnable implements Runnable {
    public static Interceptable $ic;
    public final VideoDetailBaseActivity activity;

    public ShowLoadingRunnable(VideoDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(21724, this) == null) {
            // Does nothing if the loading view is absent. 0 is View.VISIBLE, set before the
            // animation starts.
            if (this.activity.mLoadingView != null) {
                this.activity.mLoadingView.setVisibility(View.VISIBLE);
                this.activity.mLoadingView.startLoading();
            }
        }
    }
}
