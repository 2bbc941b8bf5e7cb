/*
 * Closes the framework view on click, first reporting event 015102 through its statistic callback
 * and then calling finish().
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class FrameWorkViewCloseClickListener implements View.OnClickListener {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserFrameWorkView frameWorkView;

    public FrameWorkViewCloseClickListener(LightBrowserFrameWorkView frameWorkView) {
        this.frameWorkView = frameWorkView;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result skips both the statistic and the finish.
        if (interceptable != null && interceptable.invokeL(26736, this, view) != null) {
            return;
        }
        this.frameWorkView.notifyStatisticCallBack("015102");
        this.frameWorkView.finish();
    }
}
