/*
 * Replaces the contents of the plugin activity's downloading container with one view that fills
 * the width and wraps its height. The container is cleared first, so a null view leaves it empty.
 */
package com.baidu.searchbox.developer;

import android.view.View;
import android.widget.LinearLayout;

import com.baidu.titan.runtime.Interceptable;

public class DebugPluginDownloadViewRunnable implements Runnable {
    public static Interceptable $ic;
    public final DebugPluginActivity activity;
    public final View view;

    public DebugPluginDownloadViewRunnable(DebugPluginActivity debugPluginActivity, View view) {
        this.activity = debugPluginActivity;
        this.view = view;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null hook result skips both the clearing and the adding, which leaves the
        // container untouched.
        if (interceptable == null || interceptable.invokeV(46182, this) == null) {
            DebugPluginActivity.getDownloadingTypeContainer(this.activity).removeAllViews();
            View view = this.view;
            if (view != null) {
                DebugPluginActivity.getDownloadingTypeContainer(this.activity).addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
