/*
 * Runnable that hides the write-comment screen's loading view and then shows the stored text as a
 * toast. Both steps run in that order on each call, unless the static interceptor handles the call
 * first.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class CommentErrorToastRunnable implements Runnable {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelWriteCommentActivity activity;
    public final String content;

    public CommentErrorToastRunnable(DiscoveryNovelWriteCommentActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48215, this) != null) {
            return;
        }
        // Hides the loading indicator before the toast so the screen stops looking busy once the
        // error is reported.
        DiscoveryNovelWriteCommentActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        ToastBuilder.makeText(this.activity, this.content).showToast();
    }
}
